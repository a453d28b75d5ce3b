/*
 * Creates GuideViewModel with the given repository whatever modelClass asks for, so this factory
 * must only be used for GuideViewModel.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obneren.standardbicycle.data.repository.GuideContentRepository

class GuideViewModelFactory(
    private val repository: GuideContentRepository
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GuideViewModel(repository) as T
    }

}
