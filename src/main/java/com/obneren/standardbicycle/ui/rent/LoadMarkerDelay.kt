/*
 * Suspends the calling coroutine for two seconds without blocking its thread.
 */
package com.obneren.standardbicycle.ui.rent

import kotlinx.coroutines.delay

internal suspend fun loadMarkerDelay() {
    delay(2000)
}
