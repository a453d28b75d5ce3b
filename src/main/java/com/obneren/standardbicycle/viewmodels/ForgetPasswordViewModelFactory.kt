/*
 * Creates ForgetPasswordViewModel with the given repository whatever modelClass asks for, so this
 * factory must only be used for ForgetPasswordViewModel.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obneren.standardbicycle.data.repository.ForgetPasswordRepository

class ForgetPasswordViewModelFactory(
    private val repository: ForgetPasswordRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ForgetPasswordViewModel(repository) as T
    }

}
