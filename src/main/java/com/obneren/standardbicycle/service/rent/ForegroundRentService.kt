/*
 * Keeps an ongoing "riding" notification up during a ride and adds up the distance between
 * successive location fixes. Callers start it through the companion, which uses
 * startForegroundService on Android O and later. onCreate posts the foreground notification with
 * id 1 before starting location, which meets that call's requirement. The running total is kept in
 * distance, exposed to bound clients through RentServiceBinder as a string or an Int, and written
 * to KV after every fix.
 */
package com.obneren.standardbicycle.service.rent

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.obneren.libcommon.utils.KVUtil
import com.obneren.liblbs.utils.LocationManager
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.ui.rent.RentActivity

class ForegroundRentService : Service() {

    private var locationManager: LocationManager? = null
    private var lastLocatedLatLng: LatLng? = null
    lateinit var distanceStr: String
    private var distance: Int = 0

    /**
     * 骑行方式服务的必须绑定方式,无特殊处理只是单纯获取骑行距离
     */
    override fun onBind(intent: Intent?): IBinder? {
        return mBinder
    }

    inner class RentServiceBinder : Binder() {
        fun getRidingDistance(): String {
            return distanceStr
        }

        /**
         * Both getters read the service's fields directly, so a bound client sees the total from
         * the latest fix, and "0" or 0 before any distance has been added.
         */
        fun getRidingDistanceInt(): Int {
            return distance
        }
    }

    private val mBinder = RentServiceBinder()

    companion object {

        fun startForegroundLocationService(context: Context) {
            val intent = Intent(context, ForegroundRentService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stopLocationService(context: Context) {
            val intent = Intent(context, ForegroundRentService::class.java)
            context.stopService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        createNotification()
        startLocation()
    }

    private fun createNotification() {
        val pendingIntent = PendingIntent.getActivity(
                this, 0,
                Intent(this, RentActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        // Tapping opens RentActivity, and setOngoing(true) keeps the user from swiping the
        // notification away while the service runs.
        val notification = NotificationCompat.Builder(applicationContext, "channelRent")
                    .setContentTitle("上虞自行车")
                    .setContentText("用户骑行中...")
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.logo)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    this.resources,
                                    R.mipmap.logo
                            )
                    )
                    .setOngoing(true)
                    .build()

        startForeground(1, notification)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates. The last total stays in KV, while a new instance of the service
        // counts again from 0.
        locationManager?.onDestroy()
    }

    /**
     * Adds up the straight-line distance between successive fixes; JourneyDetailFragment reads the
     * total from KV "rentDistance" while the ride lasts.
     */
    private fun startLocation() {
        // distanceStr is lateinit, so it is set here during onCreate, before any bound client can
        // read it through the binder.
        distanceStr = distance.toString()
        locationManager = LocationManager(this, 2000L) { location ->
            val latLng = LatLng(location.latitude, location.longitude)
            // The first fix only records lastLocatedLatLng. Each later fix adds its straight-line
            // distance truncated to an Int, so segments of 12.7 and 8.4 add 12 + 8 = 20.
            lastLocatedLatLng?.let {
                distance += AMapUtils.calculateLineDistance(it, latLng).toInt()
            }
            lastLocatedLatLng = latLng
            distanceStr = distance.toString()
            KVUtil.putDouble(Constant.RENT_DISTANCE, distance.toDouble())
        }
        locationManager?.startLocation()
    }
}
