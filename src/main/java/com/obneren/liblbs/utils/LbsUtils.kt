/*
 * Groups location helpers for coordinate conversion, straight-line distance, launching external
 * map apps and asynchronous reverse geocoding. GPS readings go through the map SDK's
 * CoordinateConverter. The offset math in transform, transformLat and transformLon runs locally
 * and feeds gcj02_To_Gps84. The navigation launchers build a URI scheme string, hand it to an
 * Intent and return false when no activity handles it. The Baidu path first converts its points
 * with getBaiDuLocationFromAMap and tags the request with the app's package name. The object's
 * only state is the public mutable pi, which the offset formulas read.
 */
package com.obneren.liblbs.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.amap.api.location.DPoint
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult

import java.lang.ref.WeakReference

/**
 * 工具类汇总
 * 使用到的第三方工具类：
 *  1.百度转换
 *  2.高德距离计算
 *  3.高德地址解析
 */
object LbsUtils {

    /**
     * Public and mutable: transform, transformLat and transformLon read it on every call, so
     * reassigning it changes every offset result. The local pi in getPackageInfo shadows it.
     */
    var pi = Math.PI
    /**
     * Used with eccentricitySquared in transform to turn the offsets from transformLat and
     * transformLon into degrees.
     */
    private const val semiMajorAxis = 6378245.0
    private const val eccentricitySquared = 0.006693421622965946

    fun getPackageName(context: Context?): String? {
        // The !! throws when the context is null or the lookup failed.
        return getPackageInfo(context)!!.packageName
    }

    /**
     * Returns null when the context is null, when it has no PackageManager, or when its own
     * package name is not found. In that last case the exception is printed, not rethrown. Flags 0
     * asks for no extra package details.
     */
    fun getPackageInfo(context: Context?): PackageInfo? {
        var pi: PackageInfo? = null
        if (null != context) {
            try {
                val pm: PackageManager? = context.packageManager
                if (null != pm) {
                    pi = pm.getPackageInfo(context.packageName, 0)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

        }
        return pi
    }

    /**
     * 使用百度导航
     * @param travelMode  1.公交 2，开车 3.步行 4.骑行
     */
    fun useBaiDuMapNav(context: Context, startLatLng: LatLng?, endLatLng: LatLng?, travelMode: Int): Boolean {

        // A null destination counts as success: nothing is launched and true is returned.
        if (endLatLng == null) {
            return true
        }
        // getPackageName throws if the package lookup fails, before any URI is built. The name
        // becomes the src parameter.
        val pkName = getPackageName(context)
        var baiDuTraMode: String = ""
        // Only 1 to 4 are mapped. Any other value leaves mode empty, giving a URI with
        // mode=&src=<package>.
        when (travelMode) {
            1 -> baiDuTraMode = "transit" //公交
            2 -> baiDuTraMode = "driving"  //开车
            3 -> baiDuTraMode = "walking" //步行
            4 -> baiDuTraMode = "riding"//骑行
        }
        // Both points go through getBaiDuLocationFromAMap, which hands them to
        // Coordinate.bd_encrypt. The !! below throws if that returns null.
        val baiDuEndLatLng = getBaiDuLocationFromAMap(context, endLatLng)

        var uriString = ""
        if (startLatLng != null) {
            val baiDuStartLatLng = getBaiDuLocationFromAMap(context, startLatLng)
            uriString = String.format("baidumap://map/direction?origin=%s,%s&destination=%s,%s&mode=%s&src=" + "%s",
                    baiDuStartLatLng!!.getLatitude().toString(),
                    baiDuStartLatLng.getLongitude().toString(),
                    baiDuEndLatLng!!.getLatitude().toString(),
                    baiDuEndLatLng.getLongitude().toString(),
                    baiDuTraMode,
                    pkName)
        } else {
            uriString = String.format("baidumap://map/direction?destination=%s,%s&mode=%s&src=" + "%s",
                    baiDuEndLatLng!!.getLatitude().toString(),
                    baiDuEndLatLng.getLongitude().toString(),
                    baiDuTraMode,
                    pkName)
        }
        try {
            // No action or package is set, so the system picks any activity that handles the URI.
            // If none does, a toast is shown and false is returned.
            val intent: Intent = Intent()
            intent.data = Uri.parse(uriString)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "请安装百度地图", Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * 启动高德app
     */
    fun useAmapNav(context: Context, startLatLng: LatLng?, endLatLng: LatLng, endDescription: String?, type: String?): Boolean {
        // 构建uri
        var uri = ""
        // The origin block, with its fixed name 我的位置, is added only when a start point exists.
        // endDescription and type go in unencoded, and String.format writes a null one as the text
        // null.
        uri = if (startLatLng != null) {
            String.format("amapuri://route/plan/?sname=我的位置&slat=%s&slon=%s&dlat=%s&dlon=%s&dname=%s&dev=0&t=%s",
                    startLatLng.latitude.toString(),
                    startLatLng.longitude.toString(),
                    endLatLng.latitude.toString(),
                    endLatLng.longitude.toString(),
                    endDescription,
                    type
            )
        } else {
            String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s&dev=0&t=%s",
                    endLatLng.latitude.toString(),
                    endLatLng.longitude.toString(),
                    endDescription,
                    type
            )
        }
        try {
            val intent: Intent = Intent()
            intent.setAction("android.intent.action.VIEW")
            intent.addCategory("android.intent.category.DEFAULT")
            // 将功能Scheme以URI的方式传入data
            intent.data = Uri.parse(uri)
            // Restricting the intent to this package makes startActivity throw
            // ActivityNotFoundException when that app is absent. That is reported as false, with
            // no toast.
            intent.setPackage("com.autonavi.minimap")
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            return false
        }

    }

    /**
     * Delegates to AMapUtils.calculateLineDistance and widens its Float result to Double.
     */
    fun getDistanceInTwoPoint(startLatLng: LatLng?, endLatLng: LatLng?): Double {
        //计算两个点经纬度的距离
        return AMapUtils.calculateLineDistance(startLatLng, endLatLng).toDouble()
    }

    /**
     * 将高德坐标转换为百度坐标
     */
    fun getBaiDuLocationFromAMap(context: Context?, aMapLatLng: LatLng?): LngLat? {
        // The !! throws on a null point. LngLat takes longitude first, so the pair is swapped from
        // LatLng order.
        val aMapLngLat: LngLat = LngLat(aMapLatLng!!.longitude, aMapLatLng.latitude)
        return Coordinate.bd_encrypt(aMapLngLat)
    }

    /**
     * 将字符串的 latitude longitude 转换为高德地图里的位置
     */
    fun getAmapLocationFromGps(context: Context?, latitude: String?, longitude: String?): LatLng? {
        //GPS原始经纬度
        val gpsLatLng: LatLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())
        val coordinateConverter: CoordinateConverter = CoordinateConverter(context)
        //当前坐标系为GPS原始坐标系
        coordinateConverter.from(CoordinateConverter.CoordType.GPS)
        //将GPS设备采集的原始GPS坐标转换成高德坐标
        coordinateConverter.coord(gpsLatLng)
        //返回高德坐标
        return coordinateConverter.convert()
    }

    /**
     * Numeric overload that skips parsing, so it cannot fail on malformed text.
     */
    fun getAmapLocationFromGps(context: Context?, latitude: Double, longitude: Double): LatLng? {
        //GPS原始经纬度
        val gpsLatLng: LatLng = LatLng(latitude, longitude)
        val coordinateConverter: CoordinateConverter = CoordinateConverter(context)
        //当前坐标系为GPS原始坐标系
        coordinateConverter.from(CoordinateConverter.CoordType.GPS)
        //将GPS设备采集的原始GPS坐标转换成高德坐标
        coordinateConverter.coord(gpsLatLng)
        //返回高德坐标
        return coordinateConverter.convert()
    }

    fun fromGpsToAmap(mContext: Context, glocation: Location): AMapLocation {
        // The result is built from glocation, so if the conversion below throws, the exception is
        // printed and the location comes back with the coordinates it was built with.
        val aLocation: AMapLocation = AMapLocation(glocation)
        val converter: com.amap.api.location.CoordinateConverter =
                com.amap.api.location.CoordinateConverter(mContext)
        // CoordType.GPS 待转换坐标类型
        converter.from(com.amap.api.location.CoordinateConverter.CoordType.GPS)
        // 待转换坐标点
        try {
            converter.coord(DPoint(glocation.latitude, glocation.longitude))
            val d: DPoint = converter.convert()
            aLocation.setLatitude(d.latitude)
            aLocation.setLongitude(d.longitude)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return aLocation
    }

    /**
     * 返回点与点之间的直线距离(单位:米)
     */
    fun calculateLineDistance(firstCoordinate: CustomLatLng?, secondCoordinate: CustomLatLng?): Float {

        // Returns -1 when either point is null and 0 when anything inside throws. Identical points
        // also give 0.
        return try {
            if (firstCoordinate != null && secondCoordinate != null) {
                val firstLatitude = firstCoordinate.latitude
                val firstLongitude = firstCoordinate.longitude
                val secondLatitude = secondCoordinate.latitude
                val secondLongitude = secondCoordinate.longitude
                //经纬度转换成三维坐标，计算弦长，再转换为圆心角，最后得到弧长
                val firstLatLng = DoubleArray(3)
                val secondLatLng = DoubleArray(3)
                val radianLatitude1 = firstLatitude * 0.01745329251994329
                val radianLongitude1 = firstLongitude * 0.01745329251994329
                val radianLatitude2 = secondLatitude * 0.01745329251994329
                val radianLongitude2 = secondLongitude * 0.01745329251994329
                val cosLatitude1 = Math.cos(radianLatitude1)
                val cosLongitude1 = Math.cos(radianLongitude1)
                val sinLatitude1 = Math.sin(radianLatitude1)
                val sinLongitude1 = Math.sin(radianLongitude1)
                val cosLatitude2 = Math.cos(radianLatitude2)
                val cosLongitude2 = Math.cos(radianLongitude2)
                val sinLatitude2 = Math.sin(radianLatitude2)
                val sinLongitude2 = Math.sin(radianLongitude2)
                // Each point becomes a unit vector [cos lat·cos lng, cos lat·sin lng, sin lat].
                firstLatLng[0] = cosLatitude1 * cosLongitude1
                firstLatLng[1] = cosLatitude1 * sinLongitude1
                firstLatLng[2] = sinLatitude1
                secondLatLng[0] = cosLatitude2 * cosLongitude2
                secondLatLng[1] = cosLatitude2 * sinLongitude2
                secondLatLng[2] = sinLatitude2
                // This is the straight-line gap between the two unit vectors. The asin of half of
                // it is half the central angle, and the fixed factor scales that to the distance.
                // Example: identical points give a gap of 0 and asin(0) = 0, so the result is 0f.
                val lineDistance = Math.sqrt((firstLatLng[0] - secondLatLng[0]) * (firstLatLng[0] - secondLatLng[0])
                        + (firstLatLng[1] - secondLatLng[1]) * (firstLatLng[1] - secondLatLng[1])
                        + (firstLatLng[2] - secondLatLng[2]) * (firstLatLng[2] - secondLatLng[2]))
                (Math.asin(lineDistance / 2) * 12742001.5798544).toFloat()
            } else {
                -1f
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            0f
        }

    }

    /**
     * 地球坐标系与火星坐标系差值的计算
     */
    fun gcj02_To_Gps84(lat: Double, lng: Double): DoubleArray {
        // transform returns [lat, lng], so index 1 is longitude. 2·p − transform(p) equals p −
        // offset(p), which subtracts the offset measured at the input point in one step.
        val gps = transform(lat, lng)
        val longitude = lng * 2 - gps!![1]
        val latitude = lat * 2 - gps[0]

        // Outside the outOfChina box, transform returns its input, so this returns the input
        // unchanged.
        return doubleArrayOf(latitude, longitude)
    }

    // 在中国境内时加上火星坐标系的偏移
    fun transform(lat: Double, lng: Double): DoubleArray? {
        // Points outside the box skip the offset and come back unchanged as [lat, lng].
        if (outOfChina(lat, lng)) {
            return doubleArrayOf(lat, lng)
        }
        // Both formulas take the coordinates shifted by 105 in longitude and 35 in latitude.
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLon(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * pi
        var magic = Math.sin(radLat)
        // magic becomes 1 − e²·sin²(lat). The latitude offset is then divided by a(1 −
        // e²)/magic^1.5 and the longitude offset by a·cos(lat)/sqrt(magic), each times pi/180,
        // which turns the lengths into degrees.
        magic = 1 - eccentricitySquared * magic * magic
        val sqrtMagic = Math.sqrt(magic)
        dLat = dLat * 180.0 / (semiMajorAxis * (1 - eccentricitySquared) / (magic * sqrtMagic)
                * pi)
        dLng = dLng * 180.0 / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi)
        val mgLat = lat + dLat
        val mgLng = lng + dLng
        // The result order is [latitude, longitude], matching the out-of-box branch.
        return doubleArrayOf(mgLat, mgLng)
    }

    fun outOfChina(lat: Double, lng: Double): Boolean {
        // The bounds are exclusive: a longitude of exactly 72.004 or a latitude of exactly 55.8271
        // still counts as inside.
        if (lng < 72.004 || lng > 137.8347) {
            return true
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true
        }
        return false
    }

    fun transformLat(x: Double, y: Double): Double {
        // x is the shifted longitude and y the shifted latitude from transform. The sine terms use
        // the shared pi field.
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0
        return ret
    }

    fun transformLon(x: Double, y: Double): Double {
        // Mirrors transformLat with its own coefficients. Both must receive the same shifted x and
        // y.
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0
                * pi)) * 2.0 / 3.0
        return ret
    }

    // 逆地理编码，获取坐标对应的地址
    @JvmStatic
    fun requireLocationByLatLng(context: Context?, latLng: LatLng, receivedListener: OnLocationReceivedListener) {
        // Only the listener call is guarded by this weak reference. The GeocodeSearch is built
        // from the context right away.
        val localContext: WeakReference<*> = WeakReference<Context>(context)
        val geocoderSearch: GeocodeSearch = GeocodeSearch(localContext.get() as Context?)
        val latLonPoint : LatLonPoint = LatLonPoint(latLng.latitude, latLng.longitude)
        // Searches within a radius of 500 of the point, read as AMAP coordinates.
        val regeocodeQuery : RegeocodeQuery = RegeocodeQuery(latLonPoint,500f, GeocodeSearch.AMAP)
        geocoderSearch.setOnGeocodeSearchListener(object :GeocodeSearch.OnGeocodeSearchListener{

            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {
                // 1000 is the search service's success code; a failed search reports nothing.
                if (i != 1000) return
                val regeocodeAddress : RegeocodeAddress = regeocodeResult?.regeocodeAddress ?: return
                val address = regeocodeAddress.formatAddress ?: return
                // Drops the first 9 characters of the formatted address. A shorter address gives "".
                val currentLocation = address.drop(9)
                // If the context has been collected by the time the result arrives, the listener
                // is not called.
                if (null == localContext.get()) {
                    return
                }
                receivedListener.onLocationReceived(currentLocation)
            }

            // This method never runs a forward geocode, so this callback stays empty.
            override fun onGeocodeSearched(geocodeResult: GeocodeResult, i: Int) {

            }
        })
        // Returns at once. The listener runs later, and only for a successful result that has a
        // formatted address.
        geocoderSearch.getFromLocationAsyn(regeocodeQuery)
    }
}
