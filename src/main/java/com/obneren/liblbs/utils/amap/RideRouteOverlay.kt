/*
 * Supplies RouteOverlay with the ride path's points, every step's polyline joined in order; a
 * missing path, step list or polyline adds nothing, which leaves a line from start to end.
 */
package com.obneren.liblbs.utils.amap

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RidePath

/**
 * 骑行路线图层 (blue line).
 */
class RideRouteOverlay(
    context: Context,
    aMap: AMap?,
    private val ridePath: RidePath?,
    start: LatLonPoint?,
    end: LatLonPoint?
) : RouteOverlay(context, aMap, start, end) {

    override fun pathPoints(): List<LatLonPoint> {
        return ridePath?.steps?.flatMap { it.polyline ?: emptyList() } ?: emptyList()
    }

    override fun lineColor(): Int = Color.parseColor("#1E88E5")
}
