/*
 * Waits 25 seconds, then on the main thread sets temporaryStopSettled, clears the progress text,
 * hides loading and resets the rent button label.
 */
package com.obneren.standardbicycle.ui.rent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun RentFragment.pushMessageLoop() {
    // repeat(1) runs the body exactly once.
    repeat(1) {
        withContext(Dispatchers.IO) {
            delay(25000)
        }
        withContext(Dispatchers.Main) {
            temporaryStopSettled = true
            viewModel.tvProgressText.value = ""
            viewModel.showLoading.value = false
            viewModel.rentBtText.value = "申请临停"
        }
    }
}
