package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RentViewModel.getNearbySites(latitude: Double,longitude: Double) {
    val result = withContext(Dispatchers.IO) {
        repository.getNearbySites(latitude,longitude)
    }
    // A missing response or missing data sets siteBeans to null, because the nullable cast accepts
    // null.
    siteBeans.value = (result?.first?.resData ) as ArrayList<SiteBean>?
    siteFail.value = result?.second
}
