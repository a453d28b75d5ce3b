/*
 * Creates PhoneInputViewModel with the given repository whatever modelClass asks for, so this
 * factory must only serve PhoneInputViewModel.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obneren.standardbicycle.data.repository.LoginRepository

class PhoneInputViewModelFactory(
    private val repository: LoginRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PhoneInputViewModel(repository) as T
    }

}
