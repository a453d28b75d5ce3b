/*
 * Wraps an AMap location client for continuous positioning. The constructor builds the client,
 * registers this object as its listener and applies high-accuracy mode, the given interval in
 * milliseconds, address lookup and a 20-second HTTP timeout. Callers then use startLocation and
 * stopLocation, and each fix reaches onLocationChanged, which passes it to callback. onDestroy
 * stops and destroys the client and clears both fields, so later start or stop calls do nothing
 * because of the safe calls.
 */
package com.obneren.liblbs.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

class LocationManager(val context: Context, //上下文
                      private val interval: Long, //定位时间间隔，毫秒
                      val callback: (AMapLocation) -> Unit //定位回调
) : AMapLocationListener {

    //声明AMapLocationClient类对象
    private var mLocationClient: AMapLocationClient? = null

    //声明AMapLocationClientOption对象
    var mLocationOption: AMapLocationClientOption? = null

    init {
        //初始化定位
        mLocationClient = AMapLocationClient(context)
        //设置定位回调监听
        mLocationClient!!.setLocationListener(this)
        //初始化AMapLocationClientOption对象
        mLocationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = interval
        //设置返回地址信息
        mLocationOption!!.isNeedAddress = true;
        //设置网络请求超时时间
        mLocationOption!!.httpTimeOut = 20000;
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
    }

    fun startLocation() {
        mLocationClient?.startLocation()
    }

    fun stopLocation() {
        mLocationClient?.stopLocation()
    }

    fun onDestroy() {
        mLocationClient?.stopLocation();
        mLocationClient?.onDestroy();
        mLocationClient = null;
        mLocationOption = null;
    }
    /**
     * 定位回调
     */
    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // A null fix is dropped, so callback only ever receives a non-null AMapLocation.
        if (aMapLocation != null) {
            callback.invoke(aMapLocation)
        }
    }
}
