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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import kotlin.math.roundToInt

class RentViewModel(private val repository: RentRepository) : BaseViewModel() {
    var mNumberTemporaryStopUnlocking = 0
    var mNumberApplyTemporaryStop = 0

    var picUrl: String? = null
    var violationPicUrl: String? = null

    //网络请求的Job
    var reqForParkJob: Job? = null
    var reqForParkUnlockJob: Job? = null
    val siteBeans = SingleLiveEvent<ArrayList<SiteBean>>()
    val siteFail = SingleLiveEvent<String>()
    //登录信息获取
    val loginInfo = MutableLiveData<LoginInfoBean>()
    //故障上报结果
    val uploadFaultResult = SingleLiveEvent<Boolean>()

    val unreadcount = SingleLiveEvent<Boolean>()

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
        // A null minute count maps to null text.
        it?.run { "${this}分钟" }
    })

    //故障描述字数提示
    val suggestionIndicator: LiveData<String> = Transformations.map(faultDescribe) {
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
                // Card type 3 is never charged, whatever the duration.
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
            // With no ride time yet, the fee text is null.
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
    val tvProgressText = MutableLiveData("")
    //骑行开关是否可用
    val rentBtEnable = MutableLiveData(true)


    private val clickMarkerBean = MutableLiveData<SiteBean>()
    //界面显示的站点名称
    val siteName: LiveData<String> = Transformations.map(clickMarkerBean) {
        it.name ?: ""
    }
    //界面显示的站点地址
    val siteAddress: LiveData<String> = Transformations.map(clickMarkerBean) {
        it.address ?: ""
    }

    //界面显示的站点车辆数目，要判断是不是在骑行，在骑行状态下需要显示空闲桩数目，否则显示车辆数
    val siteBikeNumber: LiveData<String> = Transformations.map(clickMarkerBean, Function {
        // This only re-runs when clickMarkerBean changes. A later change to inRent alone does not
        // update the text. During a ride the free pile count is shown, otherwise the bike count,
        // and negative counts are shown as 0.
        return@Function if (inRent.value == true) {
            if (it.freePileNum!! < 0) 0.toString()
            else it.freePileNum.toString()
        } else {
            if (it.bikeTotalNum < 0) 0.toString() else it.bikeTotalNum.toString()
        }
    })

    //违规上报 -- 违规类型列表
    val reportTypes = SingleLiveEvent<List<ReportTypeBean>>()
    val reportTypeFail = SingleLiveEvent<String>()
    val reportInputText = MutableLiveData("")
    val reportViolationResult = SingleLiveEvent<Boolean>()
    //违规停车描述字数提示
    val suggestionIndicator2: LiveData<String> = Transformations.map(reportInputText) {
        if (it != null) {
            "${it.length}/60"
        } else {
            "0/60"
        }
    }


    // 计算单日内的骑行费用：骑行小时数超过封顶时长（封顶金额/每小时费用，缺省24）时按封顶金额收费，
    // 否则按 (小时数-1) * 每小时费用 收费
    private fun calculateSingleDayCharge(hour: Int): Double {
        val timeCharge = loginInfo.value?.timeCharge
        val maxCharge = loginInfo.value?.maxCharge
        val timeChargeCondition: Double? = if (timeCharge != null && maxCharge != null) {
            maxCharge / timeCharge
        } else {
            null
        }
        // The cap is reached once the hours exceed cap / hourly fee. With a cap of 20 and 2 per
        // hour, the limit is 10 hours, so 11 hours costs 20 and 5 hours costs (5 - 1) * 2 = 8. The
        // first hour is always free. If either fee is missing, the limit falls back to 24 hours.
        return when {
            hour.toDouble() > (timeChargeCondition ?: 24.0) -> maxCharge ?: 0.0
            hour > 1 -> (hour - 1) * (timeCharge ?: 0.0)
            else -> 0.0
        }
    }

    /**
     * 获取登录信息
     */
    fun getLoginInfo_2() {
        viewModelScope.launch {
            val loginInfo = withContext(Dispatchers.IO) {
                repository.getLoginInfoBeanNet()
            }
            //回到UI线程更新UI
            showLoading.value = false
            // The first value is the login data and the second is the error message. Either, both
            // or neither may be published.
            loginInfo.first?.let { this@RentViewModel.loginInfo.postValue(it) }
            loginInfo.second?.let { loginInfoFail.postValue(it) }
        }
    }


    /**
     * 关闭定时轮询
     */
    fun closeJob() {
        // This also allows the screen to refresh again after polling stops.
        reqForParkJob?.cancel()
        reqForParkUnlockJob?.cancel()
        isRefreshornot = true
    }

    /**
     * 骑行的开关
     */
    fun reqForPark() {
        Log.d("12345", "reqForPark")
        // Only the latest job is kept in the field, so closeJob cancels only the most recent poll.
        reqForParkJob = viewModelScope.launch {
            val bicycleState = withContext(Dispatchers.IO) {
                repository.requestPark()
            }
            showLoading.value = false
            // The first value is the new bicycle state and the second is a message to show.
            bicycleState.first?.let { repository.bicycleState = it }
            bicycleState.second?.let { commonToast(it) }
            //token过期，退出登录
            bicycleState.third?.let {
                repository.stopAfter3Or5Min()
                //弹出提示框
                mTokenInvaild.value = it
            }
        }
    }


    //检测更新
    fun checkUpgrade() {
        val sessionId = CommonUtils.session
        // An empty session skips the upgrade check entirely. A null session throws here.
        if (sessionId!!.isNotEmpty()) {
            val upgradeInfoReq = UpgradeInfoReq().also {
                it.appOs = 1
                it.appVersion = AndroidUtils.getVersionName(APPApplication.instance().applicationContext)
                it.type = 2
                // Sign must stay null until the string to sign has been built.
                it.sign = null
                it.sessionId = CommonUtils.session
            }
            //根据请求参数生成sign
            val reqStr = JSON.toJSONString(upgradeInfoReq, SerializerFeature.WriteNonStringValueAsString, SerializerFeature.MapSortField)
            upgradeInfoReq.sign = CommonUtils.getSign(reqStr)
            viewModelScope.launch {
                val updateInfo = withContext(Dispatchers.IO) {
                    repository.requestUpgrade(upgradeInfoReq)
                }
                //回到UI线程更新UI
                showLoading.value = false
                // An error message takes precedence, and the upgrade info is ignored even if
                // present.
                if (updateInfo.second != null) {
                    commonToast(updateInfo.second!!)
                    return@launch
                }
                updateInfo.first?.apply {
                    upgradeInfo.value = this
                }
            }
        }
    }


    /**
     * 定时获取自行车临时停车解锁中
     */
    fun reqForParkUnlock() {
        reqForParkUnlockJob = viewModelScope.launch {
            val bicycleState = withContext(Dispatchers.IO) {
                repository.requestParkUnlock()
            }
            showLoading.value = false
            // The first value is the new bicycle state and the second is a message to show.
            bicycleState.first?.let { repository.bicycleState = it }
            bicycleState.second?.let { commonToast(it) }
            //token过期，退出登录
            bicycleState.third?.let {
                repository.stopAfter3Or5Min()
                //弹出提示框
                mTokenInvaild.value = it
            }
        }
    }

    /**
     * 获取网点站点名称
     */
    fun getNearbySites(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            val nearbySites = withContext(Dispatchers.IO) {
                repository.requestNearbySites(latitude, longitude)
            }
            //回到UI线程更新UI
            showLoading.value = false
            if (nearbySites.second != null) {
                siteFail.value = nearbySites.second
                return@launch
            }
            // When there is no error message, the list is assumed to be non-null. An empty list is
            // reported as a network failure.
            if (nearbySites.first!!.isEmpty()) {
                siteFail.value = "网络连接异常, 请开启网络"
                return@launch
            }
            siteBeans.value = nearbySites.first
        }
    }


    /**
     * 请求骑行车辆
     */
    fun sendRentRequest(results: Triple<Int, String, Int>) {
        viewModelScope.launch {
            val bicycleState = withContext(Dispatchers.IO) {
                repository.requestRentBicycle(results)
            }
            showLoading.value = false
            bicycleState.first?.let { repository.bicycleState = it }
            // After a failure the user may send a rent request again.
            bicycleState.second?.let {
                // 重新允许用户发送请求
                inRequestRent.value = false
                //提示失败信息
                sendRentRequestFail.value = it
            }
            // A non-null third value blocks further rent requests until a failure clears the flag.
            bicycleState.third?.let {
                // 短时内连续发送多次请求后，屏蔽请求
                inRequestRent.value = true
            }
        }
    }

    /**
     * 设置点击的Marker的beans
     */
    fun setClickMarkerBean(siteBean: SiteBean) {
        // This value drives siteName, siteAddress and siteBikeNumber.
        clickMarkerBean.value = siteBean
    }

    /**
     * 下拉刷新信息
     */
    fun refreshRentData() {
        // Refreshing only recomputes the ride time from the stored start time. No request is sent
        // here.
        getNetworkTime()
    }



    /**
     * 上报故障
     */
    fun uploadFault(imageFile :List<String>, bkNo: String, chooseItems: HashSet<Long>,codeLocation :Int) {
        val latitude = CommonUtils.locationData.first.toDouble()//纬度
        val longitude = CommonUtils.locationData.second.toDouble()//经度
        // A coordinate of exactly 0.0 is treated as no location yet, and no loading indicator is
        // shown in that case.
        if (latitude == 0.0 || longitude == 0.0) {
            commonToast("地址信息未获取，无法上报故障")
            return
        }
        showLoading.value = true
        viewModelScope.launch {
            //先上传图片，再上报故障
            var imgFiles = ArrayList<MultipartBody.Part>()
            for (i in imageFile.indices) {
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val file = File(imageFile[i])
                val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                builder.addFormDataPart("file", file.name, requestBody)
                imgFiles.add(builder.build().part(0))
            }
            // If the upload returns no data, picUrl stays empty rather than null.
            picUrl = withContext(Dispatchers.IO) {
                var result = ""
                var  uploadPhoto = repository.uploadPhoto(imgFiles)
                uploadPhoto.third?.let {
                    repository.stopAfter3Or5Min()
                    mTokenInvaild.value = it
                }
                uploadPhoto.second?.let {
                    commonToast(it)
                }
                uploadPhoto.first?.let {
                    result =  it.data
                }
                result
            }
            // The fault is reported even when the photo upload failed, and the picture URL is then
            // an empty string.
            handleFaultUpload(bkNo, chooseItems, picUrl?:"", latitude,codeLocation, longitude)
        }
    }

    /**
     * 处理上报故障的响应
     */
    private suspend fun handleFaultUpload(bkNo: String, chooseItems: HashSet<Long>, url: String, latitude: Double,codeLocation :Int, longitude: Double) {
        val describe = faultDescribe.value ?: ""
        val sessionId = CommonUtils.session
        val faultUploadReq = FaultUploadReq(bkNo, chooseItems, url, latitude,codeLocation, longitude, sessionId!!, describe)
        val pair = withContext(Dispatchers.IO) {
            repository.uploadFault(faultUploadReq)
        }

        //回到UI更新UI
        showLoading.value = false
        pair?.second?.let { commonToast(it) }
        pair?.first?.let {
            // Only codeId 1 counts as success. Any other code publishes no result, and only a
            // message, if present, is shown.
            if (it.codeId == 1) {
                uploadFaultResult.value = true
            }
        }
    }

    /**
     * 获取故障类型列表
     */
    fun getFaultBeans_2() {
        viewModelScope.launch {
            val faultBeans = withContext(Dispatchers.IO) {
                repository.getFaultTypes()
            }
            //回到UI线程更新UI
            showLoading.value = false
            // A null list means the request failed, so its message is shown. An empty list gets
            // its own notice.
            when (faultBeans.first?.size) {
                null -> faultBeans.second?.let { commonToast(it) }
                0 -> commonToast("没有故障类型")
                else -> {
                    showLoading.value = false
                    this@RentViewModel.faultBeans.value = faultBeans.first
                }
            }
        }
    }


    /**
     * 上报违规
     */
    fun reportViolation(address: String, bicycleNo: String?, imageFile :List<String>,
                        latitude: Double, location: Int?, longitude: Double, reportTypeIds: Set<Long>,
                        sessionId: String, userRemark: String) {
        viewModelScope.launch {
            //先上传图片，再上报违规
            var imgFiles = ArrayList<MultipartBody.Part>()
            for (i in imageFile.indices) {
                val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                val file = File(imageFile[i])
                val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
                builder.addFormDataPart("file", file.name, requestBody)
                imgFiles.add(builder.build().part(0))
            }

            violationPicUrl = withContext(Dispatchers.IO) {

                var result = ""
                var  uploadPhoto = repository.uploadPhoto(imgFiles)
                uploadPhoto.third?.let {
                    repository.stopAfter3Or5Min()
                    mTokenInvaild.value = it
                }
                uploadPhoto.second?.let {
                    commonToast(it)
                }
                uploadPhoto.first?.let {
                    result =  it.data
                }
                result
            }

            handleReportViolation(address, bicycleNo, violationPicUrl, latitude, location, longitude, reportTypeIds, sessionId, userRemark)
        }
    }

    private suspend fun handleReportViolation(address: String, bicycleNo: String?, picUrl: String?, latitude: Double, location: Int?,
                                              longitude: Double, reportTypeIds: Set<Long>, sessionId: String, userRemark: String) {
        val reportViolationReq = ReportViolationReq(address, bicycleNo, picUrl, latitude, location, longitude, reportTypeIds, sessionId, userRemark)
        // The loading indicator is hidden before the report request, not after it.
        showLoading.value = false
        val pair = withContext(Dispatchers.IO) {
            repository.reportViolation(reportViolationReq)
        }
        pair?.first?.let {
            // Only codeId 1 publishes a success result.
            if (it.codeId == 1) {
                reportViolationResult.value = true
            }
        }
        pair?.second?.let { commonToast(it) }
    }

    /**
     * 获取违规车辆标签
     */
    fun getReportList() {
        viewModelScope.launch {
            val reportList = withContext(Dispatchers.IO) {
                repository.getReportList()
            }
            //回到UI线程更新UI
            showLoading.value = false
            // A non-null list returns early, so the failure message is only published when no list
            // came back.
            reportList.first?.apply {
                reportTypes.value = this
                return@launch
            }
            reportList.second?.apply { reportTypeFail.value = this }
        }
    }


    /**
     * 获取网络时间更新骑行费用
     */
    fun getNetworkTime() {
        try {
            loginInfo.value?.bicycleRent?.createdAt?.apply {
                val currentTimeMillis = System.currentTimeMillis()
                //实时计算骑行时间--分钟
                val time = ((currentTimeMillis - this) / 60000).toInt()
                rentTime.value = if (time >= 0) time else 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
