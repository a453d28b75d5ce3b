/*
 * ViewModel for the SMS code screen: it shows the masked phone number, runs a 60-second resend
 * countdown, takes the entered code and calls the repository to log in, resend a code or fetch a
 * key. Observing transformPhone starts the flow: it resets showIndex to 1 and starts the
 * countdown, which later sets showIndex to 2. Each request runs off the main thread, then writes
 * the first and second items of the returned pair into matching success and failure LiveData, with
 * showLoading on while it waits.
 */
package com.obneren.standardbicycle.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.obneren.libcommon.utils.KVUtil
import com.obneren.libcommon.view.OnInputFinishListener
import com.obneren.standardbicycle.base.BaseViewModel
import com.obneren.standardbicycle.base.Event
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.data.reqandresp.login.LoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.RsaBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyCodeViewModel(
    val repository: LoginRepository,
    val phoneNo: String,
    var verifyCodeId: String,
    val type: Int
) : BaseViewModel() {

    private val phone = MutableLiveData<String>(phoneNo)

    //验证码
    val verifyCode = MutableLiveData<String>("")

    //成功
    var loginSuccess = MutableLiveData<BaseResponse<LoginResp>>()

    //页面状态
    var showIndex = MutableLiveData(1)

    //失败
    var loginFailure = MutableLiveData<String>()

    //倒计时
    val countDownText = MutableLiveData<String>()

    //再次请求验证码成功
    val verifySuccess = MutableLiveData<Event<BaseResponse<String>>>()

    //失败
    val verifyFailure = MutableLiveData<Event<String>>()

    //更新提示信息
    val tipsVisible = MutableLiveData<Int>()

    //更新加密字符串
    var privateKey = MutableLiveData<RsaBean>()

    //失败
    var privateFail = MutableLiveData<String>()

    //动态改变的手机号
    val transformPhone: LiveData<String> = Transformations.switchMap(phone) {
        // Runs for each phone value once transformPhone has an active observer, so the countdown
        // starts when the screen first observes it.
        showIndex.value = 1
        countdown()
        getTransformationsPhoneLiveData(it)
    }

    private fun getTransformationsPhoneLiveData(phoneNo: String) =
        MutableLiveData<String>().apply {
            // replaceRange(3, 7) masks indices 3 to 6, so "13812345678" becomes "138****5678"; a
            // number shorter than 7 characters makes it throw.
            value = "短信验证码已发至 ${phoneNo.replaceRange(3, 7, "****")}"
        }

    //输入完成
    var inputFinishListener: OnInputFinishListener =
        object : OnInputFinishListener {
            override fun onInputFinished(inputText: String) {
                verifyCode.value = inputText
                // Only type 1 logs in as soon as input finishes; other types just store the code.
                if (type == 1) loginReq()
            }
        }


    /**
     * 60s 倒计时
     */
    fun countdown() {
        viewModelScope.launch {
            // The first text shows 60 at once; each loop step decrements, waits a second and then
            // posts, so after 60 steps it reads 0.
            var valueTime = 60
            countDownText.value = "${valueTime}秒后重新获取验证码"
            launchOnComputation {
                (1..60).forEach {
                    valueTime--
                    delay(1000)
                    countDownText.postValue("${valueTime}秒后重新获取验证码")

                }
                // Posted after the last tick so the page switches state only when the countdown
                // reaches 0.
                showIndex.postValue(2)
            }
        }
    }

    //登录请求
    fun loginReq() {
        // The !! throws if no "kvClientId" is stored or verifyCode holds null.
        val req = LoginReq(
            deviceId = KVUtil.getString("kvClientId")!!,
            deviceType = deviceType,
            mobileNo = phoneNo,
            verifyCode = verifyCode.value!!,
            verifyCodeId = verifyCodeId
        )
        viewModelScope.launch {
            showLoading.value = true
            executeRequest(req)
            showLoading.value = false
        }
    }

    /**
     * 获取私钥
     */
    fun loadPrivateKey() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.getPrivateKey(phoneNo, KVUtil.getString("sessionID")!!)
            }
            // Both fields are written each time, so one of them may be set to null.
            privateKey.value = result?.first?.resData
            privateFail.value = result?.second
        }
    }


    fun requestVerifyCode() {
        tipsVisible.value = View.VISIBLE
        // Replaces earlier results with empty events before the new request.
        verifySuccess.value = Event(null)
        verifyFailure.value = Event(null)
        viewModelScope.launch {
            showLoading.value = true
            executeRequest()
            showLoading.value = false
        }
    }

    private suspend fun executeRequest() {
        val result = launchOnIO {
            // Type 1 asks for a "Login" code; every other type asks for "Back".
            repository.getVerifyCode(phoneNo, if (type == 1) "Login" else "Back")
        }
        verifySuccess.value = Event(result?.first)
        verifyFailure.value = Event(result?.second)
    }


    private suspend fun executeRequest(req: LoginReq) {
        val result = withContext(Dispatchers.IO) {
            repository.smsLogin(req)
        }
        loginSuccess.value = result?.first
        loginFailure.value = result?.second
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    companion object {
        /**
         * Sent as deviceType in each LoginReq.
         */
        const val deviceType = 1
    }
}
