/*
 * Supplies AMap info-window content for markers. getInfoWindow returns null, and getInfoContents
 * builds a new view on every call. A marker whose object is the Int 1 gets the info_search layout,
 * and a click on it passes null to callbacks. Every other marker gets marker_info, filled in from
 * its title, and its navigate button passes the marker itself to callbacks.
 */
package com.obneren.standardbicycle.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.obneren.standardbicycle.R

/**
 * The layouts are inflated with a null root, which this lint check would otherwise flag.
 */
@SuppressLint("InflateParams")
class MyInfoWindowAdapter(val context: Context,private val  callbacks: (marker: Marker?) -> Unit) : AMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker?): View? =null
    override fun getInfoContents(marker: Marker?): View?  = createInfoWindowView(marker)

    /**
     * 加载自定义的布局
      */
    private fun createInfoWindowView(marker: Marker?):View{

        // The marker's attached object decides which layout is used. Only an Int equal to 1
        // selects the search layout.
        val markerObject = marker?.`object`

        return if (markerObject is Int && markerObject == 1) {
            val infoWindow = LayoutInflater.from(context).inflate(R.layout.info_search, null, false)
            infoWindow.setOnClickListener {
                callbacks.invoke(null)
            }
            infoWindow
        }else{

            val infoWindow = LayoutInflater.from(context).inflate(R.layout.marker_info, null, false)
            val tvNavigate = infoWindow.findViewById<TextView>(R.id.tv_navigate)
            val tvDistance = infoWindow.findViewById<TextView>(R.id.tv_distance)
            val tvTime = infoWindow.findViewById<TextView>(R.id.tv_time)
            (marker?.title ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")).split(",").let { result ->
                if (result.size==3){
                    // Non-numeric fields throw here: NumberFormatException from toInt or toFloat.
                    val pathType = result[0].toInt()
                    val distance = result[1].toFloat()
                    val duration = result[2].toFloat()

                    var distanceText =""
                    var durationText = ""

                    // Only distances strictly above 1000 switch to km, formatted in the default
                    // locale: 1000 shows "1000m", and 1530 shows "1.5km".
                    if (distance>1000){
                        distanceText = String.format("%.1f",distance/1000)+"km"
                    }else{
                        distanceText = distance.toInt().toString() + "m"
                    }
                    tvDistance.text = distanceText

                    // pathType 2 selects the first prefix; every other value selects the second.
                    val prefix = if (pathType == 2) "步行" else "骑行"
                    // Durations above 60 become truncated whole minutes: 185 gives 3. Durations of
                    // 60 or less show truncated seconds: 45.9 gives 45.
                    if (duration>60){
                        durationText = prefix+ (duration/60).toInt().toString() + "分钟"
                    }else{
                        durationText = prefix+duration.toInt().toString() + "秒"
                    }
                    tvTime.text = durationText
                }
            }

            tvNavigate.setOnClickListener {
               callbacks.invoke(marker)
            }

            infoWindow
        }

    }

}
