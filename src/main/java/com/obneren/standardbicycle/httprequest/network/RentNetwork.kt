/*
 * Wraps each ride-related backend endpoint as a suspend function that runs one RentService call
 * inside StandardNetWork.simpleCall and hands back its nullable Pair of response and string.
 * Endpoints that take a plain request object pass it straight through, while query-style endpoints
 * build a SessionReq or similar object first, and those that use CommonUtils.getSign serialize it
 * to JSON to compute the sign. The session is read from CommonUtils.getSession() with a non-null
 * assertion, so callers must have a stored session before using those methods. One shared instance
 * is obtained through the companion object.
 */
package com.obneren.standardbicycle.httprequest.network

import com.google.gson.Gson
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.base.MessagePageBen
import com.obneren.standardbicycle.data.BasePageReq
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.MessageDetailReq
import com.obneren.standardbicycle.data.RuleBen
import com.obneren.standardbicycle.data.ScanBicycleBen
import com.obneren.standardbicycle.data.ScanBicycleReq
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.data.reqandresp.NotificationBen
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean
import com.obneren.standardbicycle.data.reqandresp.rent.FaultUploadReq
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.rent.ParkUnlockReq
import com.obneren.standardbicycle.data.reqandresp.rent.ProblemReq
import com.obneren.standardbicycle.data.reqandresp.rent.RentReq
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfo
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfoReq
import com.obneren.standardbicycle.data.reqandresp.rent.UploadDistanceReq
import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean
import com.obneren.standardbicycle.data.reqandresp.user.ReportViolationReq
import com.obneren.standardbicycle.httprequest.StandardNetWork
import com.obneren.standardbicycle.httprequest.services.RentService
import com.obneren.standardbicycle.utilities.CommonUtils
import okhttp3.MultipartBody

/**
 * @Desc 骑行相关接口类
 */
class RentNetwork private constructor() {

    /**
     * Resolved on first use, so the shared StandardNetWork is not touched until a request is made.
     */
    private val network: StandardNetWork by lazy {
        StandardNetWork.getInstance()
    }

    /**
     * The Retrofit-style service proxy is built once per RentNetwork and reused by every method
     * below.
     */
    private val rentService: RentService by lazy {
        StandardNetWork.getInstance().createService(RentService::class.java)
    }

    // 上传问题状态
    suspend fun updateStatus(req: ProblemReq): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            rentService.updateStatus(req)
        }
    }

    // 紧急落锁
    suspend fun forceLock(req: SessionReq): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            rentService.forceLock(req)
        }
    }

    // 获取附近站点
    suspend fun getNearbySites(
        latitude: Double,
        longitude: Double
    ): Pair<BaseResponse<ArrayList<SiteBean>>?, String?>? {
        return network.simpleCall {
            rentService.getNearbySites(latitude, longitude)
        }
    }

    // 查询用户当前账号信息
    suspend fun getLoginInfo(): Pair<BaseResponse<LoginInfoBean>?, String?>? {
        return network.simpleCall {
            // The sign is computed over the Gson JSON of a SessionReq, unlike most other methods,
            // which use CommonUtils.getLegalJsonStr; the header value and the signed body must
            // carry the same session id.
            val data = Gson().toJson(
                SessionReq(
                    KVUtil.getString("sessionID")!!
                )
            )
            // The session id is read from KVUtil a second time here, and a missing "sessionID" key
            // fails the non-null assertion.
            rentService.getUserInfo(
                KVUtil.getString("sessionID")!!,
                CommonUtils.getSign(data)
            )
        }
    }

    // 发送租车请求
    suspend fun sendRentRequest(reqData: Triple<Int, String, Int>): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            // The Triple is reordered: its second and third values become the first two RentReq
            // arguments and its first value becomes the last, after the session.
            val req = RentReq(
                reqData.second,
                reqData.third,
                CommonUtils.getSession()!!,
                reqData.first
            )
            rentService.sendRentRequest(req)
        }
    }

    // 请求车位
    suspend fun reqForPark(): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            // Only the current session is sent; the request carries no other parameters.
            rentService.reqForPark(SessionReq(CommonUtils.getSession()!!))
        }
    }

    // 请求开锁
    suspend fun reqForParkUnlock(bikeNo: String): Pair<BaseResponse<Any>?, String?>? {
        // Named arguments fix which string is the bicycle number and which is the session.
        return network.simpleCall {
            rentService.reqForParkUnlock(
                ParkUnlockReq(
                    bicycleNo = bikeNo,
                    sessionId = CommonUtils.getSession()!!
                )
            )
        }
    }

    // 获取故障类型列表
    suspend fun getFaultBeans(): Pair<BaseResponse<List<FaultBean>>?, String?>? {
        return network.simpleCall {
            // The SessionReq is built first so the same object feeds both the sessionId parameter
            // and the signed JSON.
            val req = SessionReq(CommonUtils.getSession()!!)
            rentService.getFaultBeans(
                req.sessionId,
                CommonUtils.getSign(CommonUtils.getLegalJsonStr(req))
            )
        }
    }

    // 上报故障
    suspend fun uploadFault(req: FaultUploadReq): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            rentService.uploadFault(req)
        }
    }

    // 上传图片
    suspend fun uploadPic(part: MultipartBody.Part): Pair<BaseResponse<PicUpResp>?, String?>? {
        return network.simpleCall {
            rentService.uploadPic(part)
        }
    }

    // 上传多张图片
    suspend fun uploadsPic(part: List<MultipartBody.Part>): Pair<BaseResponse<List<PicUpResp>>?, String?>? {
        return network.simpleCall {
            // Unlike uploadPic, the multi-part upload sends the session alongside the parts.
            rentService.uploadsPic(CommonUtils.getSession()!!, part)
        }
    }

    /**
     * 违规上报类型(枚举)
     */
    suspend fun getReportList(): Pair<BaseResponse<List<ReportTypeBean>>?, String?>? {
        return network.simpleCall {
            val req = SessionReq(CommonUtils.getSession()!!)
            // Same session-and-sign pattern as getFaultBeans: the sign covers the legal JSON of
            // the SessionReq.
            rentService.getReportList(req.sessionId, CommonUtils.getSign(CommonUtils.getLegalJsonStr(req)))
        }
    }

    /**
     * 违规上报
     */
    suspend fun reportViolation(req: ReportViolationReq): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            rentService.reportViolation(req)
        }
    }

    /**
     * 扫码验证车辆
     */
    suspend fun scan_bicycle(req: ScanBicycleReq): Pair<BaseResponse<ScanBicycleBen>?, String?>? {
        return network.simpleCall {
            rentService.scan_bicycle(req)
        }
    }

    // APP更新检查接口
    suspend fun upgrade_info(req: UpgradeInfoReq): Pair<BaseResponse<UpgradeInfo>?, String?>? {
        return network.simpleCall {
            // appVersion, sessionId and sign are asserted non-null, so the caller must fill and
            // sign the request before calling; appOs and type are passed as they are.
            rentService.upgrade_info(req.appOs, req.appVersion!!, req.sessionId!!, req.sign!!, req.type)
        }
    }

    // 计费规则查询接口
    suspend fun chargerRule(req: SessionReq): Pair<BaseResponse<RuleBen>?, String?>? {
        return network.simpleCall {
            // The caller's own sessionId is used here rather than the stored session, and the sign
            // is computed from that same request.
            rentService.chargerRule(
                req.sessionId,
                CommonUtils.getSign(CommonUtils.getLegalJsonStr(req))
            )
        }
    }

    // 上报骑行距离接口
    suspend fun uploadDistance(req: UploadDistanceReq): Pair<BaseResponse<Any>?, String?>? {
        return network.simpleCall {
            rentService.uploadDistance(req)
        }
    }

    // 未读消息查询接口
    suspend fun unread_count(): Pair<BaseResponse<Int>?, String?>? {
        return network.simpleCall {
            val req = SessionReq(CommonUtils.getSession()!!)
            rentService.unread_count(
                req.sessionId,
                CommonUtils.getSign(CommonUtils.getLegalJsonStr(req))
            )
        }
    }

    // 消息列表接口
    suspend fun messagePage(pageNo: Int): Pair<BaseResponse<MessagePageBen>?, String?>? {
        return network.simpleCall {
            // Page size is fixed at 10, so pageNo 3 asks for items 21 to 30 if the server numbers
            // pages from 1.
            val req = BasePageReq(pageNo, 10, CommonUtils.getSession()!!)
            rentService.messagePage(
                req.pageNo,
                req.pageSize,
                req.sessionId,
                CommonUtils.getSign(CommonUtils.getLegalJsonStr(req))
            )
        }
    }

    // 消息详情接口
    suspend fun messageDetail(req: MessageDetailReq): Pair<BaseResponse<NotificationBen>?, String?>? {
        return network.simpleCall {
            // The caller's request is mutated with the current session before signing, so the
            // signature and the sessionId parameter always match.
            req.sessionId = CommonUtils.getSession()!!
            rentService.messageDetail(
                req.id,
                req.isRead,
                req.sessionId,
                CommonUtils.getSign(CommonUtils.getLegalJsonStr(req))
            )
        }
    }


    companion object {

        /**
         * Holds the single shared instance once created; null until the first getInstance call.
         */
        private var rentNetwork: RentNetwork? = null

        fun getInstance(): RentNetwork {

            // Checks once without the lock and again inside it, so two threads racing on first
            // access create only one RentNetwork.
            return rentNetwork ?: synchronized(this) {
                rentNetwork ?: RentNetwork().let {
                    rentNetwork = it
                    it
                }

            }
        }

        /**
         * Gives Java callers an instance() accessor that returns the same object as getInstance().
         */
        val instance: RentNetwork
            @JvmName("instance") get() = getInstance()
    }


}
