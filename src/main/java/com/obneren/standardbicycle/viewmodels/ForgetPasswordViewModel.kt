/*
 * Backs the screens for password reset, verification codes, registration and ID card lookup,
 * keeping form input in LiveData fields and publishing each request's outcome through other
 * LiveData fields. Edits reach textWatcher, which re-checks the form and updates btEnable. Each
 * public action starts a coroutine in viewModelScope and raises showLoading around a private
 * request method. Each request method passes the repository call to launchOnIO and reads the
 * nullable pair that comes back: first holds the response and second a message. Those results are
 * then copied into loginInfo, loginInfoFail, the verify events or validationBean.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obneren.libcommon.listener.SimpleWatcher
import com.obneren.libcommon.utils.RegexUtil
import com.obneren.standardbicycle.base.BaseViewModel
import com.obneren.standardbicycle.base.Event
import com.obneren.standardbicycle.base.SingleLiveEvent
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.BaseResponse
import com.obneren.standardbicycle.data.repository.ForgetPasswordRepository
import com.obneren.standardbicycle.data.reqandresp.login.LoginResp
import com.obneren.standardbicycle.data.reqandresp.login.ReplayPassword
import com.obneren.standardbicycle.data.reqandresp.user.ValidationBean
import com.obneren.standardbicycle.ui.login.RegisterBean
import com.obneren.standardbicycle.utilities.encrypt.ThreeDES

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgetPasswordViewModel(val repository: ForgetPasswordRepository) : BaseViewModel() {

    val account: MutableLiveData<String> = MutableLiveData("")
    val code: MutableLiveData<String> = MutableLiveData("")
    val password: MutableLiveData<String> = MutableLiveData("")
    val btEnable: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Starts as "0" and nothing in this class writes it, yet resetpassword and the three-argument
     * register send its current value.
     */
    val codeId: MutableLiveData<String> = MutableLiveData("0")
     val registerBean= MutableLiveData<RegisterBean>()


    /**
     * Keeps the last verify-code pair so it can be split into the success and failure events
     * below.
     */
    private val verifyResult =
        MutableLiveData<Pair<BaseResponse<String>?, String?>>()
    val verifySuccess = MutableLiveData<Event<BaseResponse<String>>>()
    val verifyFailure = MutableLiveData<Event<String>>()

    val loginInfo = MutableLiveData<LoginResp>()
    val loginInfoFail = SingleLiveEvent<String>()
    val validationBean=MutableLiveData<ValidationBean>()

    fun loginDataChanged() {
        viewModelScope.launch {
            launchOnMainWithIODelay(10L) {
                // The button is enabled only if the account is non-empty, matches
                // RegexUtil.judgeMobileNo, the password has at least 6 characters and the code is
                // non-empty. A 5-character password such as "abc12" keeps it false. The length
                // check runs first, so account.value!! is only reached once the account is known
                // to be non-null.
                btEnable.value =
                        (account.value?.length ?: 0) > 0
                        && RegexUtil.judgeMobileNo(account.value!!)
                        && password.value?.length!! >= 6
                        && (code.value?.length ?: 0) > 0

            }
        }

    }

    /**
     * Fires on every text change, so the form is re-checked after each keystroke.
     */
    val textWatcher = object : SimpleWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            loginDataChanged()
        }
    }

    fun getCodeForAccount() {
        // Wraps null in both events before the request starts, so whatever they held from an
        // earlier request is replaced.
        verifySuccess.value = Event(null)
        verifyFailure.value = Event(null)
        viewModelScope.launch {
            showLoading.value = true
            executeRequest()
            showLoading.value = false
        }
    }
    fun getCode(phone:String) {
        verifySuccess.value = Event(null)
        verifyFailure.value = Event(null)
        viewModelScope.launch {
            showLoading.value = true
            executeRequest(phone)
            showLoading.value = false
        }
    }

    fun resetpassword() {
        viewModelScope.launch {
            // Disables the button so the form cannot be submitted again while the request runs. It
            // is re-enabled once the request returns, whatever the result.
            btEnable.value = false
            showLoading.value = true
            executePaswRequest()
            showLoading.value = false
            btEnable.value = true
        }
    }
    fun register(phone:String,password:String,code:String) {
        viewModelScope.launch {
            btEnable.value = false
            showLoading.value = true
            executeregisterRequest(phone,password,code)
            showLoading.value = false
            btEnable.value = true
        }
    }
    fun serachIdcard(iDcard:String) {
        viewModelScope.launch {
            btEnable.value = false
            showLoading.value = true
                val result = withContext(Dispatchers.IO) {
                    repository.getInfoByCardNo(iDcard)
                }
                // Writes validationBean only when the response carries data, so on a failed lookup
                // observers keep the previous bean.
                if (result?.first?.resData!=null){
                    validationBean.value=result.first?.resData
                }
                // Any message in the pair is shown as a toast, on success as well as on failure.
                result?.second?.let { commonToast(it) }

            showLoading.value = false
            btEnable.value = true
        }
    }
    fun register(phone:String,password:String,code:String,codeID:String,cardId:Int?,cardMobile:String,identityCard:String,name:String) {
        viewModelScope.launch {
            btEnable.value = false
            showLoading.value = true
            // With a null cardId no request is sent, but the loading flag and the button still
            // toggle.
            cardId?.let { executeregisterRequest(phone,password,code,codeID, it, cardMobile, identityCard,name ) }
            showLoading.value = false
            btEnable.value = true
        }
    }
    private suspend fun executeregisterRequest(
        mobile: String,
        password: String,
        code: String
    ) {
        // The password goes out encrypted by ThreeDES, with the mobile number as the first
        // argument. The four card and identity fields are sent as null here.
        val result = launchOnIO {
            repository.register(
                ReplayPassword(
                    mobile,
                    ThreeDES.encrypt(mobile, password),
                    code,
                    codeId.value!!,
                    null,
                    null,
                    null,
                    null
                )
            )
        }
        result?.first?.let {
            loginInfo.value = it.resData
        }
        // Assigned after every request, so a result without a message sets it to null.
        loginInfoFail.value = result?.second
    }
    private suspend fun executeregisterRequest(
        mobile: String,
        password: String,
        code: String,
        codeId:String,
        cardId: Int,

        cardMobile: String,
        identityCard:String,
        name:String

    ) {
        // Same as the short overload, except that the codeId comes from the caller rather than the
        // LiveData field, and the card and identity fields are filled in.
        val result = launchOnIO {
            repository.register(
                ReplayPassword(
                    mobile,
                    ThreeDES.encrypt(mobile, password),
                    code,
                    codeId,
                    cardId,
                    cardMobile,
                    identityCard,
                    name
                )
            )
        }
        result?.first?.let {
            loginInfo.value = it.resData
        }
        loginInfoFail.value = result?.second
    }
    private suspend fun executePaswRequest() {

        val result = launchOnIO {
            repository.replayPassword(
                ReplayPassword(
                    account.value!!,
                    ThreeDES.encrypt(account.value!!, password.value!!),
                    code.value!!,
                    codeId.value!!,
                    null,
                    null,
                    null,
                    null
                )
            )
        }
        result?.first?.let {
            loginInfo.value = it.resData
        }
        loginInfoFail.value = result?.second
    }
    private suspend fun executeRequest(phone: String) {
        verifyResult.value = launchOnIO {
            repository.getVerifyCode(phone)
        }
        // Both events are posted each time, each with the half of the pair it matches, and either
        // half may be null.
        verifySuccess.value = Event(verifyResult.value?.first)
        verifyFailure.value = Event(verifyResult.value?.second)
    }
    private suspend fun executeRequest() {
        verifyResult.value = launchOnIO {
            // Unlike the phone overload, this request uses the account field and adds the fixed
            // "Back" argument.
            repository.getVerifyCode(account.value!!, "Back")
        }
        verifySuccess.value = Event(verifyResult.value?.first)
        verifyFailure.value = Event(verifyResult.value?.second)
    }

}
