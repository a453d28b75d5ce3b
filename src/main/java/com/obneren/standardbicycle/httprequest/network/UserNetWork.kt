/*
 * Wraps the user, login, wallet, payment and journey endpoints of UserService in suspend functions
 * that each run one service call inside StandardNetWork.simpleCall and hand back its nullable pair
 * unchanged. The service is built lazily from the shared StandardNetWork instance, so nothing is
 * created until the first request. Some methods read the stored session themselves and attach a
 * sign computed over a JSON form of a SessionReq; others take the session id and sign from the
 * caller. The class can only be obtained through the companion, which creates a single instance
 * under a lock on first access.
 */
package com.obneren.standardbicycle.httprequest.network

import com.google.gson.Gson
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.data.BalanceMsgBen
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import com.obneren.standardbicycle.data.MyCardBen
import com.obneren.standardbicycle.data.NameVerifyBen
import com.obneren.standardbicycle.data.PageHelper
import com.obneren.standardbicycle.data.PayOderReq
import com.obneren.standardbicycle.data.SessionReq
import com.obneren.standardbicycle.data.UpdatePasswordBen
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import com.obneren.standardbicycle.data.reqandresp.login.ChangeAccount
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.ReplayPassword
import com.obneren.standardbicycle.data.reqandresp.login.RsaBean
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailBean
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailReq
import com.obneren.standardbicycle.data.reqandresp.user.JourneyBean
import com.obneren.standardbicycle.data.reqandresp.user.JourneyDetailResp
import com.obneren.standardbicycle.data.reqandresp.user.MyPropertyReq
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundBalanceBen
import com.obneren.standardbicycle.data.reqandresp.user.RefundDepositReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean
import com.obneren.standardbicycle.data.reqandresp.user.SuggestionReq
import com.obneren.standardbicycle.data.reqandresp.user.ValidationBean
import com.obneren.standardbicycle.data.reqandresp.user.WalletInfoResp
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayReq
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayResp
import com.obneren.standardbicycle.httprequest.StandardNetWork
import com.obneren.standardbicycle.httprequest.services.UserService
import com.obneren.standardbicycle.utilities.CommonUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The private constructor means every caller goes through getInstance or instance in the
 * companion.
 */
class UserNetWork private constructor() {

  private val network: StandardNetWork by lazy {
    StandardNetWork.getInstance()
  }

  /**
   * Touching userService first initialises network, so both are built together on the first call
   * to any method.
   */
  private val userService: UserService by lazy {
    network.getService(UserService::class.java)
  }

  suspend fun getInfoByCardNo(cardNo: String): Pair<BaseResponse<ValidationBean>?, String?>? {
    return network.simpleCall { userService.getInfoByCardNo(cardNo) }
  }

  suspend fun getLoginInfo(): Pair<BaseResponse<LoginInfoBean>?, String?>? {
    return network.simpleCall {
      // The session id is read twice from KVUtil, once for the signed JSON and once for the
      // parameter; if nothing is stored, the !! throws NullPointerException inside the block given
      // to simpleCall. This method signs Gson output, while getFreeApply and its neighbours sign
      // CommonUtils.getLegalJsonStr output.
      val legalJson = Gson().toJson(SessionReq(KVUtil.getString("sessionID")!!))
      userService.getUserInfo(KVUtil.getString("sessionID")!!, CommonUtils.getSign(legalJson))
    }
  }

  suspend fun auditPass(): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall {
      // The session comes from CommonUtils.getSession, not KVUtil, and is sent as a SessionReq
      // body with no sign.
      val sessionReq = SessionReq(CommonUtils.getSession()!!)
      userService.auditPass(sessionReq)
    }
  }

  suspend fun changeAccount(changceAccount: ChangeAccount): Pair<BaseResponse<LoginResp>?, String?>? {
    return network.simpleCall {
      userService.changeAccount(changceAccount)
    }
  }

  /**
   * The code type is fixed to "Regist"; use the two-argument overload below for any other type.
   */
  suspend fun getVerifyCode(mobile: String): Pair<BaseResponse<String>?, String?>? {
    return network.simpleCall {
      userService.getVerifyCode(mobile, "Regist")
    }
  }

  suspend fun refundBalance(ben: RefundBalanceBen): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall {
      userService.refundBalance(ben)
    }
  }

  suspend fun getVerifyCode(
    mobile: String,
    type: String
  ): Pair<BaseResponse<String>?, String?>? {
    return network.simpleCall {
      userService.getVerifyCode(mobile, type)
    }
  }

  /**
   * The caller supplies the parts; only the session is added here, as the first service argument.
   */
  suspend fun uploadsPic(part: List<MultipartBody.Part>): Pair<BaseResponse<List<PicUpResp>>?, String?>? {
    return network.simpleCall {
      userService.uploadsPic(CommonUtils.getSession()!!, part)
    }
  }

  suspend fun getFreeApplySubmit(req: FreeApplySubmitReq): Pair<BaseResponse<FreeApplyBen>?, String?>? {
    return network.simpleCall {
      userService.freeApplySubmit(req)
    }
  }

  suspend fun uploadHeadImage(file: File): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall {
      // The whole file becomes the body with media type multipart/form-data; this literal parses,
      // so toMediaTypeOrNull does not yield null here.
      val requestFile =
        file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
      // The server receives the part under the field name "file", with the file's own name as the
      // filename.
      val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
      userService.uploadHeadImage(body, CommonUtils.getSession()!!)
    }
  }

  suspend fun replayPassword(password: ReplayPassword): Pair<BaseResponse<LoginResp>?, String?>? {
    return network.simpleCall {
      userService.replayPassword(password)
    }
  }

  suspend fun register(password: ReplayPassword): Pair<BaseResponse<LoginResp>?, String?>? {
    return network.simpleCall {
      userService.register(password)
    }
  }

  suspend fun loginReq(req: LoginReq): Pair<BaseResponse<LoginResp>?, String?>? {
    return network.simpleCall {
      userService.loginReq(req)
    }
  }

  suspend fun loginPassword(req: LoginLoginReq): Pair<BaseResponse<LoginResp>?, String?>? {
    return network.simpleCall {
      userService.loginLogin(req)
    }
  }

  suspend fun getPrivateKey(
    mobileNo: String,
    sessionId: String
  ): Pair<BaseResponse<RsaBean>?, String?>? {
    return network.simpleCall {
      userService.getPrivateKey(mobileNo, sessionId)
    }
  }

  //获取明细列表
  suspend fun getChargeDetailByType(req: ChargeDetailReq,sign: String):Pair<BaseResponse<PageHelper<ChargeDetailBean>>?, String?>? {
    // Paging, session and type come from req, but sign is passed separately, so the caller must
    // compute it over the same values it put in req.
    return network.simpleCall {
      userService.getChargeDetailByType(
        req.pageNo,
        req.pageSize,
        req.sessionId,
        sign,
        req.type
      )
    }
  }

  suspend fun getMyProperty(req: MyPropertyReq): Pair<BaseResponse<Double>?, String?>? {
    return network.simpleCall {
      userService.getMyProperty(req)
    }
  }

  suspend fun getWechatOrder(weChatPayReq:WeChatPayReq): Pair<BaseResponse<WeChatPayResp>?, String?>? {
    return network.simpleCall {
      userService.getWechatOrder(weChatPayReq)
    }
  }

  suspend fun getAlipayOrder(alipayReq:AlipayReq): Pair<BaseResponse<String>?, String?>? {
    return network.simpleCall {
      userService.getAlipayOrder(alipayReq)
    }
  }

  suspend fun getFreeApply(): Pair<BaseResponse<FreeApplyBen>?, String?>? {
    return network.simpleCall {
      // The session id sent to the service is taken from the same SessionReq whose JSON is signed,
      // so the id and sign always describe the same value.
      val freeApplyReq = SessionReq(CommonUtils.getSession()!!)
      val legalJsonStr = CommonUtils.getLegalJsonStr(freeApplyReq)
      userService.freeApply(freeApplyReq.sessionId,CommonUtils.getSign(legalJsonStr))
    }
  }

  suspend fun getBalanceMsg(): Pair<BaseResponse<BalanceMsgBen>?, String?>? {
    return network.simpleCall {
      // Same session-and-sign pattern as getFreeApply, just aimed at the balance endpoint.
      val balanceReq = SessionReq(CommonUtils.getSession()!!)
      val legalJsonStr = CommonUtils.getLegalJsonStr(balanceReq)
      userService.getBalanceMsg(balanceReq.sessionId, CommonUtils.getSign(legalJsonStr))
    }
  }

  suspend fun getWalletInfo(): Pair<BaseResponse<WalletInfoResp>?, String?>? {
    return network.simpleCall {
      // Same pattern again; only the service method and result type differ.
      val balanceReq = SessionReq(CommonUtils.getSession()!!)
      val legalJsonStr = CommonUtils.getLegalJsonStr(balanceReq)
      userService.getWalletInfo(balanceReq.sessionId, CommonUtils.getSign(legalJsonStr))
    }
  }

  suspend fun refundDeposit(refundDepositReq: RefundDepositReq): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall {
      userService.refundDeposit(refundDepositReq)
    }
  }

  suspend fun verifyName(req: NameVerifyReq): Pair<BaseResponse<NameVerifyBen>?, String?>? {
    return network.simpleCall {
      userService.verifyName(req)
    }
  }

  /**
   * Nothing here checks that sign matches sessionId or the paging values; they go to the service
   * as given.
   */
  suspend fun getMyJourney(
    pageNo: Int,
    pageSize: Int,
    sessionId: String,
    sign: String
  ): Pair<BaseResponse<PageHelper<JourneyBean>>?, String?>? {
    return network.simpleCall {
      userService.getMyJourney(
        pageNo,
        pageSize,
        sessionId,
        sign
      )
    }
  }

  /**
   * The rentId picks the journey; sessionId and sign are passed through unchanged, as in
   * getMyJourney.
   */
  suspend fun getJourneyDetail(
    rentId: Long,
    sessionId: String,
    sign: String
  ): Pair<BaseResponse<JourneyDetailResp>?, String?>? {
    return network.simpleCall { userService.getJourneyDetail(rentId, sessionId, sign) }
  }

  suspend fun getStandardDeposit(
    sessionId: String,
    sign: String
  ): Pair<BaseResponse<Double>?, String?>? {
    return network.simpleCall { userService.getStandardDeposit(sessionId, sign) }
  }

  suspend fun submitSuggestion(req:SuggestionReq): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall { userService.submitSuggestion(req) }
  }

  suspend fun userRefundReasonList(
    sessionId: String,
    sign: String
  ): Pair<BaseResponse<List<RefundReasonBean>>?, String?>? {
    return network.simpleCall { userService.userRefundReasonList(sessionId, sign) }
  }

  suspend fun universalCard(
    sessionId: String,
    sign: String
  ): Pair<BaseResponse<MyCardBen>?, String?>? {
    return network.simpleCall { userService.universalCard(sessionId, sign) }
  }

  /**
   * Only the session id is sent; unlike the read endpoints, no sign is attached here.
   */
  suspend fun loginOut(
    sessionId: String
  ): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall { userService.loginOut(sessionId) }
  }

  suspend fun updatePassword(
    updatePasswordBen: UpdatePasswordBen
  ): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall { userService.updatePassword(updatePasswordBen) }
  }

  suspend fun aliPayOder(
    req: PayOderReq
  ): Pair<BaseResponse<String>?, String?>? {
    return network.simpleCall { userService.aliPayOder(req) }
  }

  suspend fun weChatPayOder(
    req: PayOderReq
  ): Pair<BaseResponse<WeChatPayResp>?, String?>? {
    return network.simpleCall { userService.weChatPayOder(req) }
  }

  /**
   * The caller's SessionReq goes as the request body; this method builds no sign for it.
   */
  suspend fun balancePay(
    req: SessionReq
  ): Pair<BaseResponse<Any>?, String?>? {
    return network.simpleCall { userService.balancePay(req) }
  }

  /**
   * Holds the single UserNetWork shared by all callers.
   */
  companion object {
    private var netWork: UserNetWork? = null
      get() {
        // The check outside the lock skips synchronization once the instance exists.
        if (field == null) {
          synchronized(this@Companion) {
            // The check is repeated inside the lock so that two threads that both passed the first
            // check still create only one instance.
            if (field == null) {
              field = UserNetWork()
            }
          }
        }
        return field
      }

    /**
     * The getter above assigns field before returning it, so this !! does not throw.
     */
    fun getInstance(): UserNetWork = netWork!!

    val instance: UserNetWork
      /**
       * Renaming the JVM getter to instance keeps it from clashing with the getInstance function
       * above, and lets Java callers write UserNetWork.Companion.instance().
       */
      @JvmName("instance") get() = getInstance()
  }
}
