/*
 * Rental repository that forwards site lookup, profile, rent and lock requests, fault and
 * violation reports, upgrade checks, unread counts and picture uploads to RentNetwork. It returns
 * RentNetwork's nullable response pairs unchanged. It extends BaseRepository so uploads can turn
 * files into multipart parts before sending. A single instance per process comes from getInstance,
 * and every call suspends, so callers run it in a coroutine.
 */
package com.obneren.standardbicycle.data.repository

import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean
import com.obneren.standardbicycle.data.reqandresp.rent.FaultUploadReq
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfo
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfoReq
import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean
import com.obneren.standardbicycle.data.reqandresp.user.ReportViolationReq
import com.obneren.standardbicycle.httprequest.network.RentNetwork

import java.io.File

import kotlin.Pair
import kotlin.Triple

class RentRepository private constructor(private val rentNetwork: RentNetwork) : BaseRepository() {

    companion object {
        private var instance: RentRepository? = null

        /**
         * Only the first rentNetwork supplied is kept, and later calls get the same instance.
         */
        fun getInstance(rentNetwork: RentNetwork): RentRepository =
            instance ?: synchronized(this) {
                instance ?: RentRepository(rentNetwork).also { instance = it }
            }
    }

    //获取附近网点
    suspend fun getNearbySites(
        latitude: Double,
        longitude: Double
    ): Pair<BaseResponse<ArrayList<SiteBean>>?, String?>? = rentNetwork.getNearbySites(latitude, longitude)

    //获取个人信息
    suspend fun getLoginInfo(): Pair<BaseResponse<LoginInfoBean>?, String?>? = rentNetwork.getLoginInfo()

    //发起租车请求
    suspend fun sendRentRequest(reqData: Triple<Int, String, Int>): Pair<BaseResponse<Any>?, String?>? = rentNetwork.sendRentRequest(reqData)

    //发起请求锁车
    suspend fun reqForPark(): Pair<BaseResponse<Any>?, String?>? = rentNetwork.reqForPark()

    //发起请求解锁后锁车
    suspend fun reqForParkUnlock(bikeNo: String): Pair<BaseResponse<Any>?, String?>? = rentNetwork.reqForParkUnlock(bikeNo)

    //获取故障列表
    suspend fun getFaultBeans(): Pair<BaseResponse<List<FaultBean>>?, String?>? = rentNetwork.getFaultBeans()

    //上传故障
    suspend fun uploadFault(req: FaultUploadReq): Pair<BaseResponse<Any>?, String?>? = rentNetwork.uploadFault(req)

    //获取上报列表
    suspend fun getReportList(): Pair<BaseResponse<List<ReportTypeBean>>?, String?>? = rentNetwork.getReportList()

    //获取升级信息
    suspend fun upgrade_info(req: UpgradeInfoReq): Pair<BaseResponse<UpgradeInfo>?, String?>? = rentNetwork.upgrade_info(req)

    //未读消息数量
    suspend fun unread_count(): Pair<BaseResponse<Int>?, String?>? = rentNetwork.unread_count()


    //上传图片
    suspend fun uploadPic(imageFile: File): Pair<BaseResponse<PicUpResp>?, String?>? {
        // The single upload sends one part named "mainpic", while the batch upload's parts are
        // named "mainpics".
        return rentNetwork.uploadPic(getPicBodyPart(imageFile, "mainpic"))
    }


    //上传图片
    suspend fun uploadsPic(imageFile: List<String>): Pair<BaseResponse<List<PicUpResp>>?, String?>? {
        // Each path is wrapped as a file part without checking that it exists, so a missing file
        // shows up only when OkHttp writes the body.
        val bodyParts = getPicBodyParts(imageFile) ?: return null
        return rentNetwork.uploadsPic(bodyParts)
    }


    /**
     * Sends the violation request as given, with no part conversion, unlike the picture uploads
     * above.
     */
    suspend fun reportViolation(req: ReportViolationReq): Pair<BaseResponse<Any>?, String?>? {
        return rentNetwork.reportViolation(req)
    }

}
