/*
 * Prepares an AMap map for display. Each initMap overload, one for MapView and one for
 * TextureMapView, returns null for a null view. Otherwise it sets the same gesture and control
 * flags, applies the location-dot style through initMapStyle, passes the saved state to the view's
 * onCreate and returns the view's AMap. initMapStyle installs a custom icon with a transparent
 * accuracy circle and turns on the my-location layer.
 */
package com.obneren.liblbs.utils

import android.graphics.Color
import android.os.Bundle
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MyLocationStyle
import com.obneren.liblbs.R

object MapUtils {

    /**
     * MapView
     */
    fun initMap(mapView: MapView?, savedInstanceState: Bundle?): AMap? {
        return if (mapView == null) {
            null
        } else {
            val map = mapView.map
            map.uiSettings.isRotateGesturesEnabled = true //是否允许旋转手势
            map.uiSettings.isMyLocationButtonEnabled = false //设置显示定位按钮 是否显示定位按钮
            map.uiSettings.isZoomControlsEnabled = false //缩放按钮
            map.uiSettings.isCompassEnabled = true //指南针
            map.uiSettings.isTiltGesturesEnabled = false //关闭倾斜手势
            map.uiSettings.isGestureScaleByMapCenter = true
            initMapStyle(map)
            mapView.onCreate(savedInstanceState)
            map
        }
    }


    /**
     * TextureMapView
     */
    fun initMap(mapView: TextureMapView?, savedInstanceState: Bundle?): AMap? {
        return if (mapView == null) {
            null
        } else {
            val map = mapView.map
            map.uiSettings.isRotateGesturesEnabled = true //是否允许旋转手势
            map.uiSettings.isMyLocationButtonEnabled = false //设置显示定位按钮 是否显示定位按钮
            map.uiSettings.isZoomControlsEnabled = false //缩放按钮
            map.uiSettings.isCompassEnabled = true //指南针
            map.uiSettings.isTiltGesturesEnabled = false //关闭倾斜手势
            map.uiSettings.isGestureScaleByMapCenter = true
            initMapStyle(map)
            mapView.onCreate(savedInstanceState)
            map
        }
    }

    private fun initMapStyle(aMap: AMap) {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)//定位蓝点展现模式
        myLocationStyle.interval(5000)
        //设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        //设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        //设置定位蓝点的图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
        // 设置小蓝点的锚点
        myLocationStyle.anchor(0.5f, 0.5f)
        // Both accuracy-circle colours have alpha 0, so the circle's border and fill are invisible
        // and only the icon is drawn. An anchor of 0.5, 0.5 puts the icon's centre on the fix.
        aMap.myLocationStyle = myLocationStyle
        //显示定位蓝点
        aMap.isMyLocationEnabled = true
        myLocationStyle.showMyLocation(true)
    }
}
