/*
 * Subclasses supply the path points and the colour. addToMap joins start, path and end into one
 * polyline and keeps its handle in polyline, which removeFromMap and the next addToMap use to take
 * it off the map.
 */
package com.obneren.liblbs.utils.amap

import android.content.Context
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.core.LatLonPoint

/**
 * 路线图层: draws a route as one line from the start point through the path's points to the end
 * point; removeFromMap takes it off again.
 */
abstract class RouteOverlay(
    protected val context: Context,
    protected val aMap: AMap?,
    protected val startPoint: LatLonPoint?,
    protected val endPoint: LatLonPoint?
) {

    private var polyline: Polyline? = null

    /**
     * The points of the path between start and end, in order.
     */
    protected abstract fun pathPoints(): List<LatLonPoint>

    /**
     * The line colour (ARGB).
     */
    protected abstract fun lineColor(): Int

    /**
     * Draws the route; a route already drawn by this overlay is replaced.
     */
    fun addToMap() {
        // Removing first means a second call replaces the line instead of adding another.
        removeFromMap()
        val map = aMap ?: return
        val points = ArrayList<LatLng>()
        startPoint?.let { points.add(toLatLng(it)) }
        pathPoints().forEach { points.add(toLatLng(it)) }
        endPoint?.let { points.add(toLatLng(it)) }
        // A line needs two points: for example, no path and only a start point give one point, and
        // nothing is drawn.
        if (points.size < 2) {
            return
        }
        polyline = map.addPolyline(
            PolylineOptions()
                .add(*points.toTypedArray())
                .color(lineColor())
                .width(context.resources.displayMetrics.density * 6)
        )
    }

    fun removeFromMap() {
        polyline?.remove()
        polyline = null
    }

    private fun toLatLng(point: LatLonPoint): LatLng = LatLng(point.latitude, point.longitude)
}
