/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.obneren.standardbicycle.ui.rent

import kotlinx.coroutines.delay

suspend fun RentFragment.rentFragmentRefreshDelay() {
    delay(1000)
}
