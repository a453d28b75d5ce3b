/*
 * Backs a phone-number login screen, holding the number, password, mode and protocol-checkbox
 * state as LiveData. loginDataChanged recomputes btEnable from those fields, and textWatcher calls
 * it on every text change. getVerifyCodeId either runs the password login or, in code mode, fires
 * start for the screen to handle. Repository calls run on IO, and their results are split into
 * success and failure LiveData for the view to observe.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obneren.libcommon.listener.SimpleWatcher
import com.obneren.libcommon.utils.KVUtil
import com.obneren.standardbicycle.base.BaseViewModel
import com.obneren.standardbicycle.base.Event
import com.obneren.standardbicycle.base.SingleLiveEvent
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.repository.LoginRepository
import com.obneren.standardbicycle.data.reqandresp.login.LoginLoginReq
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.RsaBean
import com.obneren.standardbicycle.utilities.CommonUtils
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES
import com.obneren.libcommon.utils.RegexUtil

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneInputViewModel(val repository: LoginRepository) : BaseViewModel() {

    val account = MutableLiveData<String>(KVUtil.getString("phone"))
    val password = MutableLiveData<String>("")
    /**
     * Selects password mode when true; it is read with !!, so it must never hold null.
     */
    val isPasword = MutableLiveData<Boolean>(true)

    /**
     * Holds the verification-code response and error message so executeRequest can split them into
     * one-shot verifySuccess and verifyFailure events.
     */
    private val verifyResult = MutableLiveData<Pair<BaseResponse<String>?, String?>>()
    val loginInfo = MutableLiveData<LoginResp?>()
    val loginInfoFail = SingleLiveEvent<String>()
    val verifySuccess = MutableLiveData<Event<BaseResponse<String>?>>()
    val verifyFailure = MutableLiveData<Event<String?>>()
    val btEnable = MutableLiveData(false)
    val protocolChecked = MutableLiveData(false)
    val start = SingleLiveEvent<Boolean>()


    val textWatcher = object : SimpleWatcher() {
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            loginDataChanged()
        }
    }
    var privateKey = MutableLiveData<RsaBean>()
    var privateFail = MutableLiveData<String>()

    fun loginDataChanged() {
        // When the protocol box is unchecked, the first-run flag is set to true if it is not
        // already.
        if (protocolChecked.value == false) {
            if (!CommonUtils.getISFirst()) {
                CommonUtils.saveISFirst(true)
            }
        }
        viewModelScope.launch {
            launchOnMainWithIODelay(10) {
                // The elvis binds before the comparison, so a null account gives 0 and the &&
                // stops before account.value!! runs. For example, in password mode a valid number
                // with password "12345" gives false and "123456" gives true, provided the protocol
                // box is checked; code mode ignores the password.
                btEnable.value =
                    if (isPasword.value!!) account.value?.length ?: 0 > 0 && RegexUtil.judgeMobileNo(
                        account.value!!
                    )
                            && password.value!!.length >= 6
                            && protocolChecked.value == true
                    else
                        account.value?.length ?: 0 > 0 && RegexUtil.judgeMobileNo(account.value!!) && protocolChecked.value == true
            }
        }
    }

    fun getVerifyCodeId() {
        if (isPasword.value!!) {
            viewModelScope.launch {
                // Disables the button and shows loading for the whole request; the button is
                // re-enabled afterwards whatever the outcome.
                btEnable.value = false
                showLoading.value = true
                executePaswRequest()
                showLoading.value = false
                btEnable.value = true
            }
        } else {
            start.value = true
        }
    }

    private suspend fun executePaswRequest() {
         // Throws if the client id, account or password is null; the password goes through
         // ThreeDES.encrypt together with the phone number.
         val req = LoginLoginReq(
            KVUtil.getString("kvClientId")!!,
            1,
            account.value!!,
             ThreeDES.encrypt(
                 account.value!!,
                 password.value!!
             )
        )
        val result = launchOnIO { repository.paswLogin(req) }
        if (result?.first != null) {
            loginInfo.value = result.first!!.resData
        }
        // Always assigned, so a successful login sets this to the pair's second value even when
        // that is null.
        loginInfoFail.value = result?.second
    }

    private suspend fun executeRequest() {
        verifyResult.value = launchOnIO {
            repository.getVerifyCode(account.value!!, "Login")
        }
        verifySuccess.value = Event(verifyResult.value?.first)
        verifyFailure.value = Event(verifyResult.value?.second)
    }

    fun loadPrivateKey() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Needs a stored sessionID and a non-null account, or !! throws inside the
                // coroutine.
                repository.getPrivateKey(account.value!!, KVUtil.getString("sessionID")!!)
            }
            privateKey.value = result?.first?.resData
            privateFail.value = result?.second
        }
    }
}
