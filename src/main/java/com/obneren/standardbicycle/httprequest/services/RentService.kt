/*
 * Declares the Retrofit suspend endpoints for the renting side: looking up scanned bicycles and
 * nearby sites, starting, pausing, unlocking and force-locking a rental, uploading distance,
 * faults, violations and pictures, and reading messages, rules and upgrade info. Every call
 * returns a BaseResponse wrapper, which is the shape StandardNetWork.simpleCall accepts. Most GET
 * calls carry the session as sessionId and sign query parameters, while most POST calls send a
 * request object as the body instead.
 */
package com.obneren.standardbicycle.httprequest.services

import com.obneren.standardbicycle.base.MessagePageBen
import com.obneren.standardbicycle.data.BaseResponse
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
import com.obneren.standardbicycle.data.reqandresp.rent.UploadDistanceReq
import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean
import com.obneren.standardbicycle.data.reqandresp.user.ReportViolationReq

import java.util.ArrayList

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit resolves paths that start with "/" against the host root of the base URL, and paths
 * without it against the base URL's own path, so both forms used here reach the same server path
 * only when the base URL has no path segment.
 */
interface RentService {
    /**
     * The sessionId and sign strings are sent exactly as given, so any signing must be done before
     * the call.
     */
    @GET("OPERATOR-SERVICE/user_report_fault/select")
    suspend fun getFaultBeans(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String,
    ): BaseResponse<List<FaultBean>>

    /**
     * Same query shape as getFaultBeans but on a different service path, returning ReportTypeBean
     * items.
     */
    @GET("OPERATOR-SERVICE/report_type/select")
    suspend fun getReportList(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String,
    ): BaseResponse<List<ReportTypeBean>>

    /**
     * Identical path and parameters to UserService.getUserInfo, so either interface can load the
     * login info.
     */
    @GET("USER-SERVICE/user/getLoginInfo")
    suspend fun getUserInfo(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<LoginInfoBean>

    /**
     * The leading slash makes this resolve from the host root; it returns one RuleBen rather than
     * a list.
     */
    @GET("/USER-SERVICE/user/charger_rule")
    suspend fun chargerRule(
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<RuleBen>

    /**
     * 版本更新检测
     */
    @GET("/OPERATOR-SERVICE/app_version/upgrade_info")
    suspend fun upgrade_info(
        @Query("appOs") appOs: Int,
        @Query("appVersion") appVersion: String,
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String,
        @Query("type") type: Int
    ): BaseResponse<UpgradeInfo>

    /**
     * 通知分页
     */
    @GET("/OPERATOR-SERVICE/message/page")
    suspend fun messagePage(@Query("pageNo") pageNo: Int,
                     @Query("pageSize") pageSize: Int,
                     @Query("sessionId") sessionId: String,
                     @Query("sign") sign: String): BaseResponse<MessagePageBen>
    /**
     * 未读数量
     */
    @GET("/OPERATOR-SERVICE/message/unread_count")
    suspend fun unread_count(@Query("sessionId") sessionId: String,
                     @Query("sign") sign: String): BaseResponse<Int>
    /**
     * 消息详情
     */
    @GET("/OPERATOR-SERVICE/message/detail")
    suspend fun messageDetail(
        @Query("id") id: Int,
        @Query("isRead") isRead: Int,
        @Query("sessionId") sessionId: String,
        @Query("sign") sign: String
    ): BaseResponse<NotificationBen>

    /**
     * 查询扫码获取的自行车信息
     */
    @POST("EQUIPMENT-SERVICE/bicycle/scan_bicycle")
    suspend fun scan_bicycle(@Body req: ScanBicycleReq): BaseResponse<ScanBicycleBen>


    /**
     * 查询附近站点
     */
    @GET("EQUIPMENT-SERVICE/docksite/nearby_site")
    suspend fun getNearbySites(
        @Query("gpsLatitude") latitude: Double,
        @Query("gpsLongitude") longitude: Double
    ): BaseResponse<ArrayList<SiteBean>>

    /**
     * 发起租车
     */
    @POST("USER-SERVICE/rent_bicycle/lend")
    suspend fun sendRentRequest(@Body req: RentReq): BaseResponse<Any>

    /**
     * 临时停车的申请
     */
    @POST("USER-SERVICE/rent_bicycle/temporaryStop")
    suspend fun reqForPark(@Body req: SessionReq): BaseResponse<Any>

    /**
     * 临时停车锁车订单开锁
     */
    @POST("USER-SERVICE/rent_bicycle/unlock")
    suspend fun reqForParkUnlock(@Body req: ParkUnlockReq): BaseResponse<Any>


    /**
     * 强制锁定
     */
    @POST("/USER-SERVICE/rent_bicycle/forceLock")
    suspend fun forceLock(@Body req: SessionReq): BaseResponse<Any>


    /**
     * 上报自行车当前骑车距离
     */
    @POST("USER-SERVICE/rent_bicycle/upload_distance")
    suspend fun uploadDistance(@Body req: UploadDistanceReq): BaseResponse<Any>

    /**
     * 上传故障
     */
    @POST("OPERATOR-SERVICE/user_report_fault/save")
    suspend fun uploadFault(@Body req: FaultUploadReq): BaseResponse<Any>

    /**
     * 上传违章
     */
    @POST("OPERATOR-SERVICE/user_report/save")
    suspend fun reportViolation(@Body req: ReportViolationReq): BaseResponse<Any>


    /**
     * Each element of partList is sent as its own multipart part, and the session goes only in the
     * query, with no sign. The parts must already carry their form-data names, because the
     * annotation gives none. UserService declares the same endpoint.
     */
    @Multipart
    @POST("USER-SERVICE/app/pic/uploads/")
    suspend fun uploadsPic(
        @Query("sessionId") sessionId: String,
        @Part partList: List<MultipartBody.Part>
    ): BaseResponse<List<PicUpResp>>

    /**
     * 单张图片上传
     */
    @Multipart
    @POST("USER-SERVICE/app/pic/upload/")
    suspend fun uploadPic(@Part part: MultipartBody.Part): BaseResponse<PicUpResp>


    /**
     * 更新订单状态
     */
    @POST("/USER-SERVICE/bicycle_short_rent/update_status")
    suspend fun updateStatus(@Body req: ProblemReq): BaseResponse<Any>
}
