/*
 * Exposes the guide screen's image resource ids, fetched from the repository and emitted once when
 * the LiveData is first observed.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obneren.standardbicycle.data.repository.GuideContentRepository

class GuideViewModel(guideContentRepository: GuideContentRepository) :
    ViewModel() {
    val guideContents: LiveData<Array<Int>> = liveData {
        emit(guideContentRepository.getGuideImages())
    }
}
