/*
 * Creates RentViewModel with the given repository whatever modelClass asks for, so this factory
 * must only be used for RentViewModel.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obneren.standardbicycle.data.repository.RentRepository

class RentViewModelFactory(
    private val repository: RentRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RentViewModel(repository) as T
    }

}
