package com.obneren.standardbicycle.viewmodels

/**
 * Callers treat a non-null second element as an error message.
 */
suspend fun RentViewModel.reqForParkResult() = repository.reqForPark()
