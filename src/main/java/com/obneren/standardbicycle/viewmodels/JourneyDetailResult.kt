package com.obneren.standardbicycle.viewmodels

/**
 * No switch to Dispatchers.IO here; the request runs on the caller's dispatcher.
 */
suspend fun UserCenterViewModel.journeyDetailResult(rentId: Long) =
    repository.getJourneyDetail(rentId)
