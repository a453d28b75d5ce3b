/*
 * Holds the state for the bicycle rental screens and fills it from RentRepository. It loads login
 * and rental state and turns it into the rent button's text, enabled flag, progress text and
 * status code. It derives ride minutes and a fee from the rental start time, and it sends
 * temporary-stop and unlock requests, site lookups, upgrade checks, and fault and violation
 * reports. Each network call launches in viewModelScope, runs the repository call on
 * Dispatchers.IO, then publishes results on the main thread. The temporary-stop and unlock flows
 * send one request, then re-poll refreshLoginInfo every 3 s until loadLoginInfo clears their flag
 * or the poll count reaches 20.
 */
package com.obneren.standardbicycle.viewmodels

import android.util.Log
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature
import com.amap.api.services.help.Tip
import com.obneren.libcommon.utils.AndroidUtils
import com.obneren.standardbicycle.APPApplication
import com.obneren.standardbicycle.base.BaseViewModel
import com.obneren.standardbicycle.base.SingleLiveEvent
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.repository.RentRepository
import com.obneren.standardbicycle.data.reqandresp.rent.FaultBean
import com.obneren.standardbicycle.data.reqandresp.rent.FaultUploadReq
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfo
import com.obneren.standardbicycle.data.reqandresp.rent.UpgradeInfoReq
import com.obneren.standardbicycle.data.reqandresp.user.ReportTypeBean
import com.obneren.standardbicycle.data.reqandresp.user.ReportViolationReq
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.LiveDataBusX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Each repository call is read as a nullable Pair: the first element is the response, and a
 * non-null second element is a message to show. Most methods check the two sides independently.
 */
class RentViewModel(private val repository: RentRepository) : BaseViewModel() {
    /**
     * These count polling rounds in the two loops and are reset to 0 only when they reach 20. A
     * loop that ends because its flag turned false leaves the count where it stopped, so the next
     * run starts from that count.
     */
    var mNumberTemporaryStopUnlocking = 0
    var mNumberApplyTemporaryStop = 0

    /**
     * Holds the uploaded fault pictures as comma-joined URIs once an upload has succeeded. Later
     * calls to uploadFault reuse it and skip the upload, and nothing in this class resets it.
     */
    var picUrl: String? = null
    /**
     * Cached in the same way as picUrl, but for reportViolation.
     */
    var violationPicUrl: String? = null

    //网络请求的Job
    var reqForParkJob: Job? = null
    /**
     * closeJob cancels both jobs. Each job covers its request and the polling loop that follows,
     * so cancelling it also stops the polling at its next delay.
     */
    var reqForParkUnlockJob: Job? = null
    /**
     * These are filled only by getNearbySites: siteFail gets the repository message, or a fixed
     * text when the list is null or empty.
     */
    val siteBeans = SingleLiveEvent<ArrayList<SiteBean>>()
    val siteFail = SingleLiveEvent<String>()
    //登录信息获取
    val loginInfo = MutableLiveData<LoginInfoBean>()
    //故障上报结果
    val uploadFaultResult = SingleLiveEvent<Boolean>()

    /**
     * Set at the end of every loadLoginInfo call: true when the unread count is above zero. A null
     * count leaves it unchanged.
     */
    val unreadcount = SingleLiveEvent<Boolean>()

    /**
     * Set true when a park or unlock request starts, and false by loadLoginInfo when it reaches
     * one of its known statuses.
     */
    val progressbar = SingleLiveEvent<Boolean>()

    // 故障上报，故障类型
    val faultBeans = SingleLiveEvent<List<FaultBean>>()

    //故障描述
    val faultDescribe = MutableLiveData("")
    //实时计算骑行时间--分钟
    val rentTime = MutableLiveData<Int>()
    //更新信息
    val upgradeInfo = SingleLiveEvent<UpgradeInfo>()
    // 用户手动临时停车
    var applyTemporaryStop = false
    // 是否刷新界面
    var isRefreshornot = true
    // 用户临时停车解锁中
    var temporaryStopUnlocking = false
    // 发送租车请求异常
    var sendRentRequestFail = SingleLiveEvent<String>()
    //骑行时间String
    val rentTimeStr: LiveData<String> = Transformations.map(rentTime, Function<Int, String> {
        // A null minute value maps to null. For example, 35 becomes "35分钟".
        it?.run { "${this}分钟" }
    })

    //故障描述字数提示
    val suggestionIndicator: LiveData<String> = Transformations.map(faultDescribe) {
        // The count is the current length, for example "abc" gives "3/60". Nothing here cuts the
        // text to 60 characters.
        if (it != null) {
            "${it.length}/60"
        } else {
            "0/60"
        }
    }

    //骑行费用String
    val rentFee: LiveData<String> = Transformations.map(rentTime, Function<Int, String> {
        //时长
        if (it != null) {
            //会员类型为3时不收费
            if (loginInfo.value?.userInfo?.cardType == 3) {
                // This card type returns before the hour rounding below. For other users, minutes
                // that are not a multiple of 60 round up a full hour, because it / 60 + 0.5 always
                // ends in .5 and roundToInt rounds halves up: 61 min gives 1.5, then 2 h, while
                // 120 min gives exactly 2 h. At 24 h or more, whole days cost maxCharge each and
                // the rest goes through calculateSingleDayCharge: 50 h with maxCharge 20 gives 2 *
                // 20 + the charge for 2 h.
                return@Function "0元"
            }
            //不足一小时的部分按一小时计算
            val hour = if (it % 60 == 0) it / 60 else (it / 60 + 0.5).roundToInt()
            // 日最大收费封顶金额
            val maxCharge = loginInfo.value?.maxCharge
            //骑行1小时以上
            return@Function if (hour > 1) {
                //骑行时长24小时以下
                if (hour < 24) "${calculateSingleDayCharge(hour)}元"
                //满24小时的部分按日封顶金额计费，剩余小时单独计算
                else "${(hour / 24) * (maxCharge ?: 0.0) + calculateSingleDayCharge(hour % 24)}元"
            } else {
                //骑行1小时及以下不收费
                "0元"
            }
        } else {
            // Null minutes give a null fee string before loginInfo is read.
            return@Function null
        }
    })

    //登录信息的状态--是否失败
    val loginInfoFail = SingleLiveEvent<String>()

    /**
     * site界面显示出来的
     */
    //点击界面的站点Marker信息
    val observableSiteBean = SingleLiveEvent<SiteBean>()
    //通过位置获取附近名称的站点
    val observableSiteLocationBean = SingleLiveEvent<Tip>()

    //是否在骑行中
    val inRent = MutableLiveData<Boolean>()
    //是否在拦截发送
    val inRequestRent = SingleLiveEvent<Boolean>()
    //骑行开关登录信息
    val loginState = MutableLiveData<Boolean>(false)
    //骑行开关车的状态信息
    val bicycleStauts = MutableLiveData<Int>(-1)
    //骑行开关文字显示信息
    val rentBtText = MutableLiveData("")
    /**
     * This is the text beside the progress bar. It is set while a park or unlock request runs and
     * cleared on failure or when loadLoginInfo reaches a known status.
     */
    val tvProgressText = MutableLiveData("")
    //骑行开关是否可用
    val rentBtEnable = MutableLiveData(true)


    /**
     * This is the private source for siteName, siteAddress and siteBikeNumber. It is written only
     * through setClickMarkerBean.
     */
    private val clickMarkerBean = MutableLiveData<SiteBean>()
    //界面显示的站点名称
    val siteName: LiveData<String> = Transformations.map(clickMarkerBean, SiteName)
    //界面显示的站点地址
    val siteAddress: LiveData<String> = Transformations.map(clickMarkerBean) {
        // A null address shows as an empty string.
        it.address ?: ""
    }

    //界面显示的站点车辆数目，要判断是不是在骑行，在骑行状态下需要显示空闲桩数目，否则显示车辆数
    val siteBikeNumber: LiveData<String> = Transformations.map(clickMarkerBean, Function {
        // inRent is read only when a marker is set, so a later change of inRent does not update
        // this text until the next marker. Negative counts show as "0", for example -1 gives "0".
        return@Function if (inRent.value == true) {
            if (it.freePileNum!! < 0) 0.toString()
            else it.freePileNum.toString()
        } else {
            if (it.bikeTotalNum < 0) 0.toString() else it.bikeTotalNum.toString()
        }
    })

    //违规上报 -- 违规类型列表
    val reportTypes = SingleLiveEvent<List<ReportTypeBean>>()
    /**
     * Receives the repository message when getReportList fails.
     */
    val reportTypeFail = SingleLiveEvent<String>()
    val reportInputText = MutableLiveData("")
    /**
     * Only ever set to true, and only by handleReportViolation on REQUEST_SUCCESS.
     */
    val reportViolationResult = SingleLiveEvent<Boolean>()
    //违规停车描述字数提示
    val reportInputIndicator: LiveData<String> = Transformations.map(reportInputText) {
        // Counts like suggestionIndicator, but for reportInputText. It also only displays the
        // limit and does not enforce it.
        if (it != null) {
            "${it.length}/60"
        } else {
            "0/60"
        }
    }


    // 计算单日内的骑行费用：骑行小时数超过封顶时长（封顶金额/每小时费用，缺省24）时按封顶金额收费，
    // 否则按 (小时数-1) * 每小时费用 收费
    private fun calculateSingleDayCharge(hour: Int): Double {
        // Worked example: timeCharge 2 and maxCharge 20 give a threshold of 10 h. Then 5 h gives
        // (5 - 1) * 2 = 8, 11 h gives 20, and exactly 10 h gives 18, because the test below is
        // strict. Because these are Doubles, a timeCharge of 0 makes the threshold Infinity, so
        // the cap branch is never taken.
        val timeCharge = loginInfo.value?.timeCharge
        val maxCharge = loginInfo.value?.maxCharge
        val timeChargeCondition: Double? = if (timeCharge != null && maxCharge != null) {
            maxCharge / timeCharge
        } else {
            null
        }
        // The cap is checked first, so long rides never fall through to the hourly formula. Zero
        // or one hour costs 0.0.
        return when {
            hour.toDouble() > (timeChargeCondition ?: 24.0) -> maxCharge ?: 0.0
            hour > 1 -> (hour - 1) * (timeCharge ?: 0.0)
            else -> 0.0
        }
    }

    /**
     * 获取登录信息
     */
    fun refreshLoginInfo() {
        // Returns at once. The polling loops therefore start a new, unawaited loadLoginInfo every
        // round, and viewModelScope runs it on the main thread even when the loop is on IO.
        viewModelScope.launch {
            loadLoginInfo()
        }
    }

    /**
     * Fetches login info on IO, stores it, then maps the fresh response's status fields onto the
     * button state. Last, it refreshes the unread count.
     */
    private suspend fun loadLoginInfo() {
        val result = withContext(Dispatchers.IO) {
            repository.getLoginInfo()
        }
        // When resData is null, loginInfo keeps its previous value. The status branches below
        // still read the new response directly.
        result?.first?.let {
            loginInfo.value = it.resData ?: return@let
        }
        result?.second?.let { commonToast(it) }
        // When there is an unpaid order, the user's current balance is copied into its minBalance.
        if (loginInfo.value?.unpayOrderResp != null) {
            loginInfo.value?.unpayOrderResp?.minBalance = loginInfo.value?.userInfo?.balance!!
        }
        // This is false when loginInfo is null, as well as for any state other than
        // Constant.RENT_STATE.
        inRent.value = loginInfo.value?.isRentBicycle == Constant.RENT_STATE
        // Gets the message when there is one, and null otherwise, so observers also see successful
        // loads.
        loginInfoFail.value = result?.second
        // Status checks run in order: first rentStatus 2, then bicycleStauts "2", "8" and "5". Any
        // other value leaves every button field as it was.
        if (result?.first?.resData?.rentStatus == 2) {
            rentBtText.value = "租车异常，请联系客服"
            showLoading.value = false
            rentBtEnable.value = false
            tvProgressText.value = ""
            // postValue changes land later on the main thread, after the direct .value writes in
            // the same branch.
            progressbar.postValue(false)
            bicycleStauts.postValue(22)
        } else if (result?.first?.resData?.bicycleStauts == "2") {
            bicycleStauts.postValue(2)
            rentBtText.value = "申请临停"
            showLoading.value = false
            // Clearing this ends the inner loop of temporaryStopUnlockLoop.
            temporaryStopUnlocking=false
            rentBtEnable.value = true
            progressbar.postValue(false)
            tvProgressText.value = ""
            // The fault flag on this bus key is false for statuses "2" and "8", and true in both
            // status "5" branches.
            LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = false
        } else if (result?.first?.resData?.bicycleStauts == "8") {
            //临停中
            rentBtText.value = "临停解锁"
            // Clearing this ends applyTemporaryStopLoop at its next check.
            applyTemporaryStop=false
            showLoading.value = false
            rentBtEnable.value = true
            tvProgressText.value = ""
            bicycleStauts.postValue(8)
            progressbar.postValue(false)
            LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = false
        } else if (result?.first?.resData?.bicycleStauts == "5") {
            //已上报异常
            if (result?.first?.resData?.unlockStatus == 2) {
                // Here the status code 2 is posted even though the server status is "5", and the
                // button is disabled.
                bicycleStauts.postValue(2)
                rentBtText.value = "工作人员审核后,帮您结束费用"
                showLoading.value = false
                rentBtEnable.value = false
                tvProgressText.value = ""
                progressbar.postValue(false)
                LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = true
            } else {
                //可以上报解决
                bicycleStauts.postValue(5)
                rentBtText.value = "强制关锁"
                showLoading.value = false
                rentBtEnable.value = true
                tvProgressText.value = ""
                progressbar.postValue(false)
                LiveDataBusX.get().with("FAULT_REPORT_UploadFaultFragment2",Boolean::class.java).value = true
            }
        }
        // The unread count is requested on every call, even when login info failed.
        val unreadResult = withContext(Dispatchers.IO) {
            repository.unread_count()
        }
        unreadResult?.first?.resData?.let {
            unreadcount.value = it > 0
        }
        unreadResult?.second?.let { commonToast(it) }
    }


    /**
     * 关闭定时轮询
     */
    fun closeJob() {
        // Cancelling stops the polling loops at their next delay. The round counters are not reset
        // here.
        reqForParkJob?.cancel()
        reqForParkUnlockJob?.cancel()
        isRefreshornot = true
    }

    /**
     * 骑行的开关
     */
    fun reqForPark() {
        Log.d("12345", "reqForPark")
        // Sets the busy UI, sends the request on IO, then polls until the stop is confirmed.
        reqForParkJob = viewModelScope.launch {
            showLoading.value = true
            rentBtEnable.value = true
            progressbar.value = true
            isRefreshornot = false
            tvProgressText.value = "申请临停中"
            val reqResult = withContext(Dispatchers.IO) { reqForParkResult() }
            // On an error message, closeJob cancels this very job. The withContext below then
            // throws CancellationException, so no polling starts.
            reqResult?.second?.let {
                commonToast(it)
                showLoading.value = false
                rentBtEnable.value = true
                tvProgressText.value = ""
                isRefreshornot = true
                applyTemporaryStop = false
                closeJob()
            }
            // Reached only on success, and the loop runs only while applyTemporaryStop is true.
            withContext(Dispatchers.IO) { applyTemporaryStopLoop() }
        }
    }

    // Polls the login info every 3 s while the stop request is pending, at most 20 times
    private suspend fun applyTemporaryStopLoop() {
        // These calls use postValue because this runs on the IO dispatcher.
        isRefreshornot = true
        showLoading.postValue(false)
        tvProgressText.postValue("")
        rentBtEnable.postValue(true)
        while (applyTemporaryStop) {
            Log.d("111", "申请临停")
            refreshLoginInfo()
            mNumberApplyTemporaryStop++
            delay(3000)
            // Starting from 0, the loop breaks after the 20th refresh, about 60 s.
            if (mNumberApplyTemporaryStop >= 20) {
                mNumberApplyTemporaryStop = 0
                break
            }
        }
    }

    /**
     * Returns the repository pair unchanged, and reqForPark reads its second element as the error.
     */
    private suspend fun reqForParkResult() = repository.reqForPark()


    //检测更新
    fun checkUpgrade() {
        // This returns without a request when the session is empty.
        val sessionId = CommonUtils.session
        if (sessionId!!.isNotEmpty()) {
            val upgradeInfoReq = UpgradeInfoReq().also {
                it.appOs = 1
                it.appVersion = AndroidUtils.getVersionName(APPApplication.instance().applicationContext)
                it.type = 2
                it.sign = null
                it.sessionId = CommonUtils.session
            }
            //根据请求参数生成sign
            val reqStr = JSON.toJSONString(upgradeInfoReq, SerializerFeature.WriteNonStringValueAsString, SerializerFeature.MapSortField)
            // This must stay after the serialization; signing after setting sign would change the
            // signed text.
            upgradeInfoReq.sign = CommonUtils.getSign(reqStr)
            viewModelScope.launch {
                val updateInfo = withContext(Dispatchers.IO) {
                    repository.upgrade_info(upgradeInfoReq)
                }
                //回到UI线程更新UI
                showLoading.value = false
                if (updateInfo?.second != null) {
                    commonToast(updateInfo.second!!)
                    return@launch
                }
                // A null resData leaves upgradeInfo unchanged.
                updateInfo?.first?.resData?.apply {
                    upgradeInfo.value = this
                }
            }
        }
    }


    /**
     * 定时获取自行车临时停车解锁中
     */
    fun reqForParkUnlock() {
        // Unlike reqForPark, this request disables the button while it runs.
        reqForParkUnlockJob = viewModelScope.launch {
            showLoading.value = true
            rentBtEnable.value = false
            progressbar.value = true
            tvProgressText.value = "临停解锁中"
            // A null repository result, including the case where loginInfo has no bicycle number,
            // becomes (null, null) and is treated as no error.
            val (_, throwMessage) = withContext(Dispatchers.IO) {
                reqForParkUnlockResult()
            } ?: Pair(null, null)
            // closeJob cancels this job, so on an error the polling below does not start.
            if (throwMessage != null) {
                closeJob()
                commonToast(throwMessage)
                showLoading.value = false
                temporaryStopUnlocking = false
                tvProgressText.value = ""
                rentBtEnable.value = true
            }
            withContext(Dispatchers.IO) {
                temporaryStopUnlockLoop()
            }
        }
    }

    // Polls the login info every 3 s while unlocking is pending, at most 20 times
    private suspend fun temporaryStopUnlockLoop() {
        // The outer loop runs once: it runs the inner poll, then returns.
        showLoading.postValue(false)
        tvProgressText.postValue("")
        rentBtEnable.postValue(true)
        while (true) {
            // The inner loop ends when loadLoginInfo clears temporaryStopUnlocking or after 20
            // rounds.
            while (temporaryStopUnlocking) {
                Log.d("111", "临停解锁")
                refreshLoginInfo()
                mNumberTemporaryStopUnlocking++
                delay(3000)
                if (mNumberTemporaryStopUnlocking >= 20) {
                    mNumberTemporaryStopUnlocking = 0
                    break
                }
            }
            return
        }

    }

    /**
     * This is null, and no request is sent, when loginInfo lacks a rent record or bicycle number.
     */
    private suspend fun reqForParkUnlockResult() =
        loginInfo.value?.bicycleRent?.bicycleNo?.let { repository.reqForParkUnlock(it) }

    /**
     * 获取网点站点名称
     */
    fun getNearbySites(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            val nearbySites = withContext(Dispatchers.IO) {
                repository.getNearbySites(latitude, longitude)
            }
            //回到UI线程更新UI
            showLoading.value = false
            // A repository message wins over the list check below.
            if (nearbySites?.second != null) {
                siteFail.value = nearbySites.second
                return@launch
            }
            // A missing list or an empty list is reported as a network failure.
            if (nearbySites?.first?.resData.isNullOrEmpty()) {
                siteFail.value = "网络连接异常, 请开启网络"
                return@launch
            }
            siteBeans.value = nearbySites?.first?.resData
        }
    }


    /**
     * 请求骑行车辆
     */
    fun sendRentRequest(results: Triple<Int, String, Int>) {
        // The Triple is passed to the repository as it is. Only the response and message decide
        // inRequestRent.
        viewModelScope.launch {
            inRequestRent.value = true
            showLoading.value = true
            // 租车请求
            val response: Pair<BaseResponse<Any>?, String?>? = withContext(Dispatchers.IO) {
                repository.sendRentRequest(results)
            }
            showLoading.value = false
            // inRequestRent stays true if the response is null or has a code other than
            // REQUEST_SUCCESS and no error message.
            if (response?.second != null) {
                inRequestRent.value = false
                sendRentRequestFail.value = response.second
            }
            if (response?.first != null && response.first!!.codeId == Constant.REQUEST_SUCCESS) {
                // 请求成功
                inRequestRent.value = false
            }
        }
    }

    /**
     * 设置点击的Marker的beans
     */
    fun setClickMarkerBean(siteBean: SiteBean) {
        // Setting this recomputes siteName, siteAddress and siteBikeNumber.
        clickMarkerBean.value = siteBean
    }

    /**
     * 下拉刷新信息
     */
    fun refreshRentData() {
        // This only recomputes ride minutes from the device clock and sends no request.
        getNetworkTime()
    }



    /**
     * 上报故障
     */
    fun uploadFault(imageFile :List<String>, bkNo: String, chooseItems: HashSet<Long>,codeLocation :Int) {
        // A zero in either coordinate counts as no location, and the method stops before any
        // upload.
        val latitude = CommonUtils.locationData.first.toDouble()//纬度
        val longitude = CommonUtils.locationData.second.toDouble()//经度
        if (latitude == 0.0 || longitude == 0.0) {
            commonToast("地址信息未获取，无法上报故障")
            return
        }
        showLoading.value = true
        viewModelScope.launch {
            // Arguments go by position: codeLocation fills checkedId, between lat and lng.
            uploadFault(bkNo, chooseItems, latitude, codeLocation, longitude, imageFile)
        }
    }

    //上报故障
    private suspend fun uploadFault(
        bkNo: String,
        chooseItems: HashSet<Long>,
        lat: Double,
        checkedId: Int,
        lng: Double,
        imageFile: List<String>
    ) {
        // Once picUrl is cached, imageFile is ignored.
        if (picUrl != null) {
            //存在已经获取的地址，直接拿去用
            handleFaultUpload(
                bkNo,
                chooseItems,
                picUrl!!,
                lat,
                checkedId,
                lng
            )
            return
        }
        //首先上传图片
        val picRes = withContext(Dispatchers.IO) {
            repository.uploadsPic(imageFile)
        }
        // Only REQUEST_SUCCESS is success; a null result or any other code hides loading and toasts
        // the message if one came back.
        if (picRes?.first?.codeId == Constant.REQUEST_SUCCESS) {
            //图片上传好了
            val urls = picRes.first!!.resData
            // Joins the URIs, then cuts the trailing comma: ["a","b"] gives "a,b," and then "a,b".
            val sb = StringBuffer()
            urls?.forEach {
                sb.append(it.picUri)
                sb.append(",")
            }
            // The result is cached before the report is sent, so a retry after a failed report
            // reuses these pictures.
            picUrl = sb.toString().substring(0, sb.toString().length - 1)
            //提交上报故障
            handleFaultUpload(bkNo, chooseItems, picUrl!!, lat, checkedId, lng)
        } else {
            //关闭加载
            showLoading.value = false
            //提示失败信息
            picRes?.second?.let { commonToast(it) }
        }
    }

    /**
     * 处理上报故障的响应
     */
    private suspend fun handleFaultUpload(bkNo: String, chooseItems: HashSet<Long>, url: String, latitude: Double,codeLocation :Int, longitude: Double) {
        // A null description is sent as an empty string.
        val describe = faultDescribe.value ?: ""
        val sessionId = CommonUtils.session
        val faultUploadReq = FaultUploadReq(bkNo, chooseItems, url, latitude,codeLocation, longitude, sessionId!!, describe)
        val pair = withContext(Dispatchers.IO) {
            repository.uploadFault(faultUploadReq)
        }

        //回到UI更新UI
        showLoading.value = false
        // The message toast and the success check are independent, so both can happen.
        pair?.second?.let { commonToast(it) }
        pair?.first?.let {
            // Only REQUEST_SUCCESS counts as success. Any other code publishes no result, and only a
            // message, if present, is shown.
            if (it.codeId == Constant.REQUEST_SUCCESS) {
                // Only true is ever published, so observers must treat silence as failure.
                uploadFaultResult.value = true
            }
        }
    }

    /**
     * 获取故障类型列表
     */
    fun loadFaultBeans() {
        viewModelScope.launch {
            val faultBeans = withContext(Dispatchers.IO) {
                repository.getFaultBeans()
            }
            //回到UI线程更新UI
            showLoading.value = false
            // A null list shows the repository message, an empty list shows a fixed text, and only
            // a non-empty list is published.
            when (faultBeans?.first?.resData?.size) {
                null -> faultBeans?.second?.let { commonToast(it) }
                0 -> commonToast("没有故障类型")
                else -> {
                    showLoading.value = false
                    this@RentViewModel.faultBeans.value = faultBeans?.first?.resData
                }
            }
        }
    }


    /**
     * 上报违规
     */
    fun reportViolation(address: String, bicycleNo: String?, imageFile :List<String>,
                        latitude: Double, location: Int?, longitude: Double, reportTypeIds: Set<Long>,
                        sessionId: String, userRemark: String) = viewModelScope.launch {
        // Returns the launched Job. Loading is hidden by handleReportViolation before its request,
        // or here on upload failure.
        showLoading.value = true
        // Pictures were already uploaded earlier, reuse their urls
        if (violationPicUrl != null) {
            handleReportViolation(
                address,
                bicycleNo,
                violationPicUrl!!,
                latitude,
                location,
                longitude,
                reportTypeIds,
                sessionId,
                userRemark
            )
            return@launch
        }
        // Upload runs on IO; REQUEST_SUCCESS is success, anything else only shows the second element
        // as a toast.
        val picResult = withContext(Dispatchers.IO) { uploadViolationPics(imageFile) }
        // The URIs are joined the same way as in uploadFault.
        if (picResult?.first?.codeId == Constant.REQUEST_SUCCESS) {
            val list = picResult.first?.resData
            val stringBuffer = StringBuffer()
            if (list != null) {
                for (resp in list) {
                    stringBuffer.append(resp.picUri)
                    stringBuffer.append(",")
                }
            }
            // Drop the trailing comma
            val picUrl = stringBuffer.toString().substring(0, stringBuffer.toString().length - 1)
            // The result is cached so a retry skips the picture upload.
            violationPicUrl = picUrl
            handleReportViolation(
                address,
                bicycleNo,
                picUrl,
                latitude,
                location,
                longitude,
                reportTypeIds,
                sessionId,
                userRemark
            )
        } else {
            showLoading.value = false
            picResult?.second?.let { commonToast(it) }
        }
    }

    /**
     * This uses the same upload call as the fault report.
     */
    private suspend fun uploadViolationPics(imageFile: List<String>) =
        repository.uploadsPic(imageFile)

    private suspend fun handleReportViolation(address: String, bicycleNo: String?, picUrl: String, latitude: Double, location: Int?,
                                              longitude: Double, reportTypeIds: Set<Long>, sessionId: String, userRemark: String) {
        val reportViolationReq = ReportViolationReq(address, bicycleNo, picUrl, latitude, location, longitude, reportTypeIds, sessionId, userRemark)
        // Loading is hidden before the report request starts, so no spinner shows while it runs.
        showLoading.value = false
        val pair = withContext(Dispatchers.IO) {
            repository.reportViolation(reportViolationReq)
        }
        pair?.first?.let {
            // Only REQUEST_SUCCESS publishes a success result.
            if (it.codeId == Constant.REQUEST_SUCCESS) {
                reportViolationResult.value = true
            }
        }
        // The message toast follows the result, whatever the code is.
        pair?.second?.let { commonToast(it) }
    }

    /**
     * 获取违规车辆标签
     */
    fun getReportList() {
        viewModelScope.launch {
            showLoading.value = true
            val result = withContext(Dispatchers.IO) {
                repository.getReportList()
            }
            // Hidden before checking the result, so both outcomes clear it.
            showLoading.value = false
            // Only REQUEST_SUCCESS counts as success; on failure, reportTypes keeps its last value.
            if (result?.first?.codeId == Constant.REQUEST_SUCCESS) {
                result.first?.resData?.let {
                    reportTypes.value = it
                }
            } else {
                result?.second?.let {
                    reportTypeFail.value = it
                }
            }
        }
    }


    /**
     * 获取网络时间更新骑行费用
     */
    fun getNetworkTime() {
        try {
            // createdAt is subtracted from the epoch milliseconds of System.currentTimeMillis.
            // Without a rent record, rentTime keeps its value.
            loginInfo.value?.bicycleRent?.createdAt?.apply {
                val currentTimeMillis = System.currentTimeMillis()
                //实时计算骑行时间--分钟
                val time = ((currentTimeMillis - this) / 60000).toInt()
                // A start time in the future gives 0. Setting rentTime updates rentTimeStr and
                // rentFee.
                rentTime.value = if (time >= 0) time else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
