/*
 * Supplies RouteOverlay with the walk path's points, every step's polyline joined in order; a
 * missing path, step list or polyline adds nothing, which leaves a line from start to end.
 */
package com.obneren.liblbs.utils.amap

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.WalkPath

/**
 * 步行路线图层 (green line).
 */
class WalkRouteOverlay(
    context: Context,
    aMap: AMap?,
    private val walkPath: WalkPath?,
    start: LatLonPoint?,
    end: LatLonPoint?
) : RouteOverlay(context, aMap, start, end) {

    override fun pathPoints(): List<LatLonPoint> {
        return walkPath?.steps?.flatMap { it.polyline ?: emptyList() } ?: emptyList()
    }

    override fun lineColor(): Int = Color.parseColor("#1AAD4B")
}
