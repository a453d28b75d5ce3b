/*
 * Creates UserCenterViewModel with the given repository whatever modelClass asks for, so this
 * factory must only serve UserCenterViewModel.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obneren.standardbicycle.data.repository.UserCenterRepository

class UserCenterViewModelFactory(
    private val repository: UserCenterRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return UserCenterViewModel(repository) as T
    }

}
