/*
 * Implements all four route-search callbacks as no-ops, so a subclass overrides only the one
 * matching the search it starts; results and error codes for the others are dropped.
 */
package com.obneren.liblbs.utils.amap

import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

/**
 * 路线搜索回调 with empty callbacks, so users override only the route type they search.
 */
open class OnRouteSearchListenerAdapter : RouteSearch.OnRouteSearchListener {

    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
    }

    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
    }

    override fun onRideRouteSearched(result: RideRouteResult?, errorCode: Int) {
    }
}
