/*
 * Backs the user center screens: wallet top-ups, deposit refunds, real-name verification, charge
 * and journey history, the free-deposit application, suggestions, logout and the app cache. Each
 * public action starts a coroutine in viewModelScope. That coroutine runs a private suspend
 * helper, which calls the repository on Dispatchers.IO, then back on the main dispatcher sets
 * showLoading, LiveData or SingleLiveEvent fields and toasts. Repository results are pairs: first
 * holds codeId, codeDes and resData, and second holds a message to toast. Top-ups need
 * callOnCheckChanged or handleAmount, plus payTypeSelect, before startPayTask, because those calls
 * fill payAmount and isAlipay.
 */
package com.obneren.standardbicycle.viewmodels

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.obneren.libcommon.listener.SimpleWatcher
import com.obneren.libcommon.utils.DataCleanManager
import com.obneren.libcommon.utils.RegexUtil
import com.obneren.shangyustandardbicycle.R
import com.obneren.standardbicycle.base.BaseViewModel
import com.obneren.standardbicycle.base.SingleLiveEvent
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.constant.Constant
import com.obneren.standardbicycle.data.BasePageReq
import com.obneren.standardbicycle.data.FreeApplyBen
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import com.obneren.standardbicycle.data.PageHelper
import com.obneren.standardbicycle.data.repository.UserCenterRepository
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import com.obneren.standardbicycle.data.reqandresp.rent.LoginInfoBean
import com.obneren.standardbicycle.data.reqandresp.user.AlipayReq
import com.obneren.standardbicycle.data.reqandresp.user.ChargeDetailBean
import com.obneren.standardbicycle.data.reqandresp.user.JourneyBean
import com.obneren.standardbicycle.data.reqandresp.user.JourneyDetailResp
import com.obneren.standardbicycle.data.reqandresp.user.NameVerifyReq
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean
import com.obneren.standardbicycle.data.reqandresp.user.SuggestionReq
import com.obneren.standardbicycle.data.reqandresp.user.WalletInfoResp
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayReq
import com.obneren.standardbicycle.data.reqandresp.user.WeChatPayResp
import com.obneren.standardbicycle.utilities.CommonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCenterViewModel(val repository: UserCenterRepository) : BaseViewModel() {
    /**
     * Starts at 0 and is overwritten only by verifyNameBlock, from resData.isFree on a
     * REQUEST_SUCCESS reply.
     */
    var mIsFree = 0
    val uploadResult = SingleLiveEvent<Boolean>()
    val isVisibility = SingleLiveEvent<Boolean>()
    val freeApplyBen = SingleLiveEvent<FreeApplyBen>()
    val loginInfo = MutableLiveData<LoginInfoBean>()
    val mFreeApplySubmit = SingleLiveEvent<Boolean>()

    /**
     * Filled only by getChargeDetailByType with type 1; consumeTypePager is its counterpart for
     * type 2.
     */
    val chargeTypePager = MutableLiveData<PageHelper<ChargeDetailBean>>()
    val chargeFail = SingleLiveEvent<String>()

    val consumeTypePager = MutableLiveData<PageHelper<ChargeDetailBean>>()
    val consumeFail = SingleLiveEvent<String>()

    //wallet
    val selectIndex = MutableLiveData<Int>()
    /**
     * Goes false while a WeChat or Alipay order request is in flight and back to true when it
     * returns.
     */
    val chargeBtEnable = MutableLiveData<Boolean>(true)
    /**
     * Read by startPayTask. It is set by callOnCheckChanged for indices 1 to 3, by handleAmount
     * for a typed amount, and by startPayTask itself for chargeType 1, where the deposit value
     * stays until another selection overwrites it.
     */
    private var payAmount = CHARGE_FIRST
    /**
     * Holds the placeholder text until handleAmount stores a typed amount; callOnCheckChanged
     * restores the placeholder for any preset index.
     */
    val balanceInputAmount = MutableLiveData<String>("其他金额")
    val wechatPay = SingleLiveEvent<WeChatPayResp>()
    val aliPay = SingleLiveEvent<String>()
    val walletInfoData = SingleLiveEvent<WalletInfoResp>()

    /**
     * Not the balance itself: getWalletInfoBlock stores 0.00 when the balance is at most 0 and
     * 1.00 otherwise.
     */
    val myBalanceData = MutableLiveData<Double>()
    val refundBalance = MutableLiveData<String>()
    val isrefundBalance = MutableLiveData<Int>()

    val myDepositData = MutableLiveData<Double>()
    val depositFinished = SingleLiveEvent<Boolean>()
    val applicationCache = SingleLiveEvent<String>()
    val noPay = SingleLiveEvent<Int>()

    //settings
    val inputSuggestion = MutableLiveData<String>("")
    val standardDeposit = SingleLiveEvent<Double>()
    val reasonRefundBean = MutableLiveData<List<RefundReasonBean>>()
    /**
     * False by default, so startPayTask orders through WeChat until payTypeSelect sees rb_alipay.
     */
    private var isAlipay = false
    /**
     * Counts characters against 60, so "hello" gives "5/60", and a null or empty text gives
     * "0/60".
     */
    val suggestionIndicator: LiveData<String> =
        Transformations.map(inputSuggestion) {
            if (!it.isNullOrEmpty()) {
                "${it.length}/60"
            } else {
                "0/60"
            }
        }


    //journey
    val journeyDetail = SingleLiveEvent<JourneyDetailResp>()
    val journeyPage = SingleLiveEvent<PageHelper<JourneyBean>>()
    val journeyFail = SingleLiveEvent<String>()

    //mine
    val depositText: LiveData<String> = Transformations.map(myDepositData) {
        when {
            it > 0 -> {
                // walletInfoData is read here, not observed, so getWalletInfoBlock must set it
                // before myDepositData for this branch to see the current wallet.
                if (walletInfoData.value != null && walletInfoData.value!!.channel == 0) {
                    isVisibility.value = false
                    "线下已缴纳"
                } else {
                    isVisibility.value = true
                    "退押金"
                }
            }
            walletInfoData.value?.isFree == 1 -> {
                isVisibility.value = false
                "免押金"
            }
            else -> {
                isVisibility.value = true
                "未充值"
            }
        }
    }

    //verify
    val verifyResult = SingleLiveEvent<Boolean>()
    val nameText = MutableLiveData<String>()
    val idCardText = MutableLiveData<String>()
    val verifyBtEnable = MutableLiveData<Boolean>(false)
    /**
     * Must be attached to both the name and the ID card inputs so the button state is recomputed
     * after every edit.
     */
    val textChanged = object : SimpleWatcher() {
        override fun afterTextChanged(s: Editable) {
            checkVerifyBtState()
        }
    }

    val loginOut = SingleLiveEvent<Boolean>()

    val suggestionResult = SingleLiveEvent<Boolean>()

    private fun checkVerifyBtState() {
        // The length checks come first, so && short-circuits before idCardText.value!! is reached
        // when the ID card is null or empty.
        verifyBtEnable.value =
            (nameText.value?.length ?: 0) > 0 && (idCardText.value?.length ?: 0) > 0 && RegexUtil.judgeIdCard(
                idCardText.value!!
            )
    }

    companion object {
        /**
         * Top-up amounts for preset indices 1, 2 and 3 in callOnCheckChanged.
         */
        const val CHARGE_FIRST = 50.0
        const val CHARGE_SECOND = 5.0
        const val CHARGE_THIRD = 1.0
    }

    fun verifyName() {
        // session, idCardText and nameText are force-unwrapped, so this call needs them non-null;
        // verifyBtEnable is only true when both texts are non-empty.
        val verifyReq =
            NameVerifyReq(
                cardNo = null,
                sessionId = CommonUtils.session!!,
                idNo = idCardText.value!!,
                name = nameText.value!!
            )
        showLoading.value = true
        viewModelScope.launch {
            verifyNameBlock(repository, verifyReq)
        }
    }

    fun loginOut(sessionId: String) {
        showLoading.value = true
        viewModelScope.launch {
            loginOutBlock(repository, sessionId)
        }
    }

    /**
     * type 1 publishes to the charge fields and type 2 to the consume fields; any other type only
     * toggles showLoading.
     */
    fun getChargeDetailByType(type: Int, pageNo: Int) {
        viewModelScope.launch {
            getChargeDetailByTypeBlock(repository, type, pageNo)
        }
    }


    /**
     * Index 4 is the typed amount and keeps whatever payAmount handleAmount stored. Indices 1 to 3
     * set a preset, so choosing 2 gives payAmount 5.0 and resets the text to the placeholder.
     */
    fun callOnCheckChanged(selectedIndex: Int) {
        if (selectedIndex != 4) {
            balanceInputAmount.value = "其他金额"
        } else if (balanceInputAmount.value == "其他金额" &&
            balanceInputAmount.value!!.isEmpty()
        ) {
            balanceInputAmount.value = "其他金额"
        }

        selectIndex.value = selectedIndex

        when (selectedIndex) {
            1 -> payAmount = CHARGE_FIRST
            2 -> payAmount =
                CHARGE_SECOND
            3 -> payAmount =
                CHARGE_THIRD
        }
    }


    fun handleAmount(amount: String) {
        // The popup hands over "" for an empty or all-zero entry: nothing is selected then.
        payAmount = amount.toDoubleOrNull() ?: return
        balanceInputAmount.value = amount
        selectIndex.value = 4
    }

    fun payTypeSelect(checkId: Int) {
        // IDs other than the two radio buttons leave isAlipay as it was.
        when (checkId) {
            R.id.rb_alipay -> isAlipay = true
            R.id.rb_wechat -> isAlipay = false
        }
    }

    fun refundDeposit(reasonList: Set<Int>, describe: String) {
        viewModelScope.launch {
            refundDepositBlock(
                repository,
                reasonList,
                describe
            )
        }
    }


    fun startPayTask(chargeType: Int) {
        // chargeType 1 pays the deposit from CommonUtils.deposit, and -1.0 there stops the task
        // with a toast; other types pay the selected or typed payAmount.
        if (chargeType == 1) {
            payAmount = CommonUtils.deposit
            if (payAmount == -1.0) {
                commonToast("押金不合法，无法充值")
                return
            }
        }

        if (isAlipay) {
            getAlipayOrder(chargeType, payAmount)
        } else if (!isAlipay) {
            getWechatOrder(chargeType, payAmount)
        }

    }


    fun getWalletInfo(
        delay: Boolean = false
    ) {
        viewModelScope.launch {
            getWalletInfoBlock(repository)
        }
    }

    fun getBalnace(amount: Double): Number {
        return with(amount) {
            // Drops a zero fraction for display: 12.0 gives the Int 12, while 12.5 gives 12.5
            // because 12 - 12.5 is -0.5.
            if (toInt() - this == 0.0) toInt() else this
        }
    }

    fun userRefundReasonList() {
        viewModelScope.launch {
            userRefundReasonListBlock(repository)
        }
    }

    fun getStandardDeposit() {
        viewModelScope.launch {
            getStandardDepositBlock(repository)
        }
    }

    private fun getWechatOrder(chargeType: Int, amount: Double) {
        // WeChat orders send a fixed type of 1 and pass chargeType as tradeType, while Alipay
        // orders pass chargeType as type.
        val weChatOrder =
            WeChatPayReq(
                sessionId = CommonUtils.session!!,
                type = 1,
                txnAmt = amount,
                tradeType = chargeType
            )
        viewModelScope.launch {
            getWechatOrderBlock(
                repository,
                weChatOrder
            )
        }
    }

    private fun getAlipayOrder(chargeType: Int, amount: Double) {
        val aliPayOrder = AlipayReq(
            sessionId = CommonUtils.session!!,
            txnAmt = amount,
            type = chargeType
        )
        viewModelScope.launch {
            getAlipayOrderBlock(
                repository,
                aliPayOrder
            )
        }
    }

    fun uploadHeadImage(headFile: File) {
        viewModelScope.launch {
            uploadHeadImageBlock(repository, headFile)
        }
    }

    fun getCache() {
        viewModelScope.launch {
            // The cache size is measured on the IO dispatcher and published on the main thread.
            applicationCache.value = withContext(Dispatchers.IO) {
                readCache()
            }
        }
    }

    fun clearCache() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                clearCacheFiles()
            }
            // Set only after the IO clear has finished, so observers never see this text before
            // the files are gone.
            applicationCache.value = "0K"
        }
    }

    fun submitSuggestion(req: SuggestionReq) {
        viewModelScope.launch {
            submitSuggestionBlock(repository, req)
        }
    }

    fun getMyJourney(pageReq: BasePageReq, isRefresh: Boolean) {
        viewModelScope.launch {
            getMyJourneyBlock(repository, pageReq)
        }
    }

    fun getJourneyDetail(rentId: Long) {
        viewModelScope.launch {
            getJourneyDetailBlock(repository, rentId)
        }
    }

    fun refreshLoginInfo() {
        viewModelScope.launch {
            getLoginInfoBlock(repository)
        }
    }

    fun getFreeApply() {
        showLoading.value = true
        viewModelScope.launch {
            getFreeApplyBlock(repository)
        }
    }

    /**
     * First of two steps: postImgBlock uploads the pictures, then postFreeApplySubmit sends the
     * form; showLoading stays on across both steps.
     */
    fun postImg(imageFile: MutableList<String>, req: FreeApplySubmitReq) {
        showLoading.value = true
        viewModelScope.launch {
            postImgBlock(repository, imageFile, req)
        }
    }

    suspend fun postFreeApplySubmit(imgBen: List<PicUpResp>, req: FreeApplySubmitReq) {
        // Needs at least two uploaded pictures, in order: index 0 becomes faceImage and index 1
        // becomes backImage, so fewer than two throws.
        req.faceImage = imgBen[0].picUri
        req.backImage = imgBen[1].picUri
        val result = withContext(Dispatchers.IO) {
            repository.getFreeApplySubmit(req)
        }
        // REQUEST_SUCCESS means success. Any other code shows codeDes, which must then be non-null.
        result?.first?.apply {
            if (codeId == Constant.REQUEST_SUCCESS) {
                mFreeApplySubmit.value = true
            } else {
                commonToast(codeDes!!)
            }
        }
        result?.second?.apply {
            commonToast(this)
        }
        // Reached for a null result too, so this method is the one that ends the loading started
        // by postImg.
        showLoading.value = false
    }

    /**
     * Clears loading before reading the result, so it also clears when the result is null or the code
     * is neither REQUEST_SUCCESS nor -245.
     */
    private suspend fun verifyNameBlock(repository: UserCenterRepository, nameVerifyReq: NameVerifyReq) {
        val result = withContext(Dispatchers.IO) {
            repository.verifyName(nameVerifyReq)
        }
        showLoading.value = false
        result?.run {
            if (first != null && first?.codeId == Constant.REQUEST_SUCCESS) {
                // On success both resData and its isFree must be non-null, or the force-unwraps
                // throw. A -245 code publishes false; other codes publish nothing.
                mIsFree = first!!.resData?.isFree!!
                verifyResult.value = true
            } else if (first != null && first?.codeId == -245) {
                verifyResult.value = false
            }
            second?.let {
                commonToast(it)
            }
        }
    }

    /**
     * 退出登录
     */
    private suspend fun loginOutBlock(repository: UserCenterRepository, sessionId: String) {
        val pair = withContext(Dispatchers.IO){ repository.loginOut(sessionId) }
        showLoading.value = false
        pair?.second?.run { commonToast(this) }
        // Any non-null first posts true, whatever its codeId; postValue delivers it asynchronously
        // to the main thread.
        pair?.first?.run { loginOut.postValue(true) }
    }

    private suspend fun getChargeDetailByTypeBlock(repository: UserCenterRepository, type: Int, pageNo: Int) {
        showLoading.value = true
        val pair = withContext(Dispatchers.IO) {
            repository.getChargeDetailByType(type, pageNo)
        }
        showLoading.value = false
        // On failure the pager is null and is still published, so observers of the pager fields
        // receive null after the failure message.
        val pager = pair?.first?.resData
        when (type) {
            1 -> {//Charge Type
                pair?.second?.let { message ->
                    chargeFail.value = message
                }
                chargeTypePager.value = pager
            }
            2 -> {//Consume Type
                pair?.second?.let { message ->
                    consumeFail.value = message
                }
                consumeTypePager.value = pager
            }
        }
    }

    //退押金
    private suspend fun refundDepositBlock(repository: UserCenterRepository, reasonList: Set<Int>, describe: String) {
        showLoading.value = true
        val response =
            withContext(Dispatchers.IO) { repository.refundDeposit(reasonList, describe) }
        showLoading.value = false
        if (response != null) {

            if (response.first?.codeId == Constant.REQUEST_SUCCESS) {
                commonToast("退款成功")
                depositFinished.value = true
            } else if (response.first?.codeId == -244) {
                commonToast("检测到未支付订单信息,请支付 (未支付订单) 后再退押金!")
                noPay.value = -244
            }
        }
        // Runs whether or not the code branch above matched, so whenever second carries a
        // message, depositFinished ends as false, even after REQUEST_SUCCESS set it true.
        if (response?.second != null) {
            commonToast(response.second!!)
            depositFinished.value = false
        }
    }

    /**
     * 钱包信息
     */
    private suspend fun getWalletInfoBlock(repository: UserCenterRepository) {
        showLoading.value = true
        // showLoading stays on until the end, after the wallet fields and any toast are done.
        val  pair = withContext(Dispatchers.IO) { getWalletInfoResult() }
        pair?.first?.resData?.let {
            walletInfoData.value = it
            // Set after walletInfoData so the depositText mapping reads this wallet's channel and
            // isFree.
            myDepositData.value = it.deposit
            // balance is force-unwrapped, so a reply without it throws here.
            myBalanceData.value = if (it.balance!! <= 0.00) 0.00 else 1.00
            refundBalance.value = "退款中余额：" + getBalnace(it.refundBalance)
            isrefundBalance.value = it.isBalanceRefund
        }
        pair?.second?.run {
            commonToast(this)
        }
        showLoading.value = false
    }

    /**
     * Called only inside the IO context in getWalletInfoBlock.
     */
    private suspend fun getWalletInfoResult() = repository.getWalletInfo()


    //退押金原因列表
    private suspend fun userRefundReasonListBlock(repository: UserCenterRepository) {
        showLoading.value = true
        val response = withContext(Dispatchers.IO) { repository.userRefundReasonList() }
        showLoading.value = false
        if (response?.second != null) {
            commonToast(response.second!!)
        }
        // Only a REQUEST_SUCCESS reply replaces the list; otherwise the previous reasons stay.
        if (response?.first?.codeId == Constant.REQUEST_SUCCESS) {
            reasonRefundBean.value = response.first?.resData
        }
    }

    private suspend fun getStandardDepositBlock(repository: UserCenterRepository) {
        showLoading.value = true
        val resp = withContext(Dispatchers.IO) { repository.getStandardDeposit() }
        showLoading.value = false
        resp?.second?.let { commonToast(it) }
        // As with the reason list, a failed reply leaves standardDeposit unpublished and only
        // toasts.
        if (resp?.first?.codeId == Constant.REQUEST_SUCCESS) {
            standardDeposit.value = resp.first?.resData
        }
    }

    /**
     * 生成微信支付订单
     */
    private suspend fun getWechatOrderBlock(repository: UserCenterRepository, wechatReq: WeChatPayReq) {
        // Disabling the charge button before the request blocks a second order while this one is
        // pending.
        chargeBtEnable.value = false
        showLoading.value = true
        val pair = withContext(Dispatchers.IO) { repository.getWechatOrder(wechatReq) }
        showLoading.value = false
        chargeBtEnable.value = true
        // Published even when the order failed, so observers of wechatPay receive null then.
        wechatPay.value = pair?.first?.resData
        pair?.second?.run {
            commonToast(this)
        }
    }

    private suspend fun getAlipayOrderBlock(repository: UserCenterRepository, alipayReq: AlipayReq) {
        chargeBtEnable.value = false
        showLoading.value = true
        val pair = withContext(Dispatchers.IO) {
            repository.getAlipayOrder(alipayReq)
        }
        showLoading.value = false
        chargeBtEnable.value = true
        // Like wechatPay, aliPay receives null when the order fails.
        aliPay.value = pair?.first?.resData
        pair?.second?.let { message ->
            commonToast(message)
        }
    }

    //    上传头像
    private suspend fun uploadHeadImageBlock(repository: UserCenterRepository, headFile: File) {
        showLoading.value = true
        val response = withContext(Dispatchers.IO) { repository.uploadHeadImage(headFile) }
        if (response?.second != null) {
            commonToast(response.second!!)
        }
        if (response?.first?.codeId == Constant.REQUEST_SUCCESS) {
            uploadResult.value = true
        }
        // Cleared after the result is handled, including when the response is null.
        showLoading.value = false
    }

    /**
     * Runs on the IO dispatcher through getCache.
     */
    private fun readCache() = DataCleanManager.getTotalCacheSize()


    private fun clearCacheFiles() {
        DataCleanManager.clearAllCache()
    }

    //    意见反馈
    private suspend fun submitSuggestionBlock(repository: UserCenterRepository, req: SuggestionReq) {
        showLoading.value = true
        val response = withContext(Dispatchers.IO) { repository.submitSuggestion(req) }
        showLoading.value = false
        if (response != null) {
            // Only REQUEST_SUCCESS publishes true; a failure surfaces only through the toast
            // below.
            if (response.first?.codeId == Constant.REQUEST_SUCCESS) {
                suggestionResult.value = true
            }
        }
        if (response?.second != null) {
            commonToast(response.second!!)
        }
    }

    private suspend fun getMyJourneyBlock(repository: UserCenterRepository, pageReq: BasePageReq) {
        // Unlike most helpers here, this one never touches showLoading.
        val resp = withContext(Dispatchers.IO) { repository.getMyJourney(pageReq) }
        // Only REQUEST_SUCCESS replaces journeyPage; otherwise the previous page stays.
        if (resp?.first?.codeId == Constant.REQUEST_SUCCESS) {
            journeyPage.value = resp.first?.resData
        }
        resp?.second?.let {
            // The message is both toasted and published to journeyFail.
            commonToast(it)
            journeyFail.value = it
        }
    }

    private suspend fun getJourneyDetailBlock(repository: UserCenterRepository, rentId: Long) {
        showLoading.value = true
        val resp = withContext(Dispatchers.IO) { journeyDetailResult(rentId) }
        showLoading.value = false
        // Only REQUEST_SUCCESS updates journeyDetail, but any message is toasted.
        if (resp?.first?.codeId == Constant.REQUEST_SUCCESS)
            journeyDetail.value = resp.first?.resData
        resp?.second?.let { commonToast(it) }
    }

    private suspend fun journeyDetailResult(rentId: Long) =
        repository.getJourneyDetail(rentId)

    private suspend fun getLoginInfoBlock(repository: UserCenterRepository) {
        val resp = withContext(Dispatchers.IO) { repository.getLoginInfo() }
        // A null response or a reply without resData publishes null, clearing loginInfo.
        loginInfo.value = resp?.first?.resData
    }

    private suspend fun getFreeApplyBlock(repository: UserCenterRepository) {
        val pair = withContext(Dispatchers.IO) {
            repository.getFreeApply()
        }
        // A null response leaves freeApplyBen unchanged; any codeId other than REQUEST_SUCCESS clears
        // it.
        pair?.first?.let {
            if (it.codeId == Constant.REQUEST_SUCCESS) {//执行成功
                freeApplyBen.value = it.resData
            } else { // 执行失败
                freeApplyBen.value = null
            }
        }
        pair?.second?.let { message -> commonToast(message) }
        showLoading.value = false
    }

    // 上传图片组提交免押
    private suspend fun postImgBlock(repository: UserCenterRepository, imageFile: List<String>, req: FreeApplySubmitReq) {
        // showLoading was set by postImg and is cleared either by postFreeApplySubmit or by the
        // failure branches below.
        val pair = withContext(Dispatchers.IO) { repository.uploadsPic(imageFile) }
        pair?.first?.run {
            if (this.codeId == Constant.REQUEST_SUCCESS){
                // On success, resData must be non-null, and the submit runs in this same coroutine
                // after the upload.
                postFreeApplySubmit(this.resData!!,req)
            }else {
                showLoading.value = false
                // On failure, codeDes must be non-null, or the force-unwrap throws.
                commonToast(codeDes!!)
            }
        }
        pair?.second?.run {
            showLoading.value = false
            commonToast(this)
        }
    }
}
