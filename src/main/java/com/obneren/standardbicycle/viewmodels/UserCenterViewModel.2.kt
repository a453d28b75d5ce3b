package com.obneren.standardbicycle.viewmodels

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.obneren.libcommon.listener.SimpleWatcher
import com.obneren.libcommon.utils.RegexUtil
import com.obneren.shangyustandardbicycle.R
import com.obneren.standardbicycle.base.BaseViewModel
import com.obneren.standardbicycle.base.SingleLiveEvent
import com.obneren.standardbicycle.base.commonToast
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
    var mIsFree = 0
    val uploadResult = SingleLiveEvent<Boolean>()
    val isVisibility = SingleLiveEvent<Boolean>()
    val freeApplyBen = SingleLiveEvent<FreeApplyBen>()
    val loginInfo = MutableLiveData<LoginInfoBean>()
    val mFreeApplySubmit = SingleLiveEvent<Boolean>()

    val chargeTypePager = MutableLiveData<PageHelper<ChargeDetailBean>>()
    val chargeFail = SingleLiveEvent<String>()

    val consumeTypePager = MutableLiveData<PageHelper<ChargeDetailBean>>()
    val consumeFail = SingleLiveEvent<String>()

    //wallet
    val selectIndex = MutableLiveData<Int>()
    val chargeBtEnable = MutableLiveData<Boolean>(true)
    /**
     * The default matches option 1, so a payment without any selection charges CHARGE_FIRST.
     */
    private var payAmount = CHARGE_FIRST
    val balanceInputAmount = MutableLiveData<String>("其他金额")
    val wechatPay = SingleLiveEvent<WeChatPayResp>()
    val aliPay = SingleLiveEvent<String>()
    val walletInfoData = SingleLiveEvent<WalletInfoResp>()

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
    private var isAlipay = false
    /**
     * The counter is measured against a 60-character limit, for example 12 typed characters give
     * "12/60".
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
                // A positive deposit with channel 0 shows "线下已缴纳" and hides the button. Any other
                // positive deposit shows it as "退押金".
                if (walletInfoData.value != null && walletInfoData.value!!.channel == 0) {
                    isVisibility.value = false
                    "线下已缴纳"
                } else {
                    isVisibility.value = true
                    "退押金"
                }
            }
            // This branch is reached only when the deposit is zero or negative. isFree == 1 then
            // wins over "未充值".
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
    val textChanged = object : SimpleWatcher() {
        override fun afterTextChanged(s: Editable) {
            checkVerifyBtState()
        }
    }

    val loginOut = SingleLiveEvent<Boolean>()

    val suggestionResult = SingleLiveEvent<Boolean>()

    private fun checkVerifyBtState() {
        // && short-circuits, so the `!!` on idCardText only runs once its length is greater than
        // zero.
        verifyBtEnable.value =
            (nameText.value?.length ?: 0) > 0 && (idCardText.value?.length ?: 0) > 0 && RegexUtil.judgeIdCard(
                idCardText.value!!
            )
    }

    companion object {
        const val CHARGE_FIRST = 50.0
        const val CHARGE_SECOND = 5.0
        const val CHARGE_THIRD = 1.0
    }

    /**
     * The session, ID number and name must all be non-null here. Otherwise the `!!` throws before
     * loading is shown.
     */
    fun verifyName() {
        val verifyReq =
            NameVerifyReq(
                session = CommonUtils.session!!,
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

    fun getChargeDetailByType(type: Int, pageNo: Int) {
        viewModelScope.launch {
            getChargeDetailByTypeBlock(repository, type, pageNo)
        }
    }


    /**
     * Index 4 is the custom amount. Any other index puts the placeholder label back. Index 4 has
     * no branch below, so payAmount keeps whatever handleAmount last set.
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
        payAmount = amount.toDouble()
        balanceInputAmount.value = amount
        selectIndex.value = 4
    }

    fun payTypeSelect(checkId: Int) {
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


    /**
     * chargeType 1 always charges CommonUtils.deposit instead of the selected amount, and
     * payAmount keeps that value afterwards. A deposit of -1.0 marks it as invalid, so no order is
     * created.
     */
    fun startPayTask(chargeType: Int) {
        if (chargeType == 1) {
            payAmount = CommonUtils.deposit
            if (payAmount == -1.0) {
                commonToast("押金不合法，无法充值")
                return
            }
        }

        // isAlipay starts false, so WeChat is used until the Alipay option is chosen.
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

    /**
     * Whole values come back as Int so they print without ".0", for example 5.0 -> 5 and 5.5 ->
     * 5.5.
     */
    fun getBalnace(mainWastage: Double): Number {
        var mainWastage2 = with(mainWastage) {
            if (toInt() - this == 0.0) toInt() else this
        }
        return mainWastage2
    }

    fun userRefundReasonList() {
        viewModelScope.launch {
            userRefundReasonListBlock(repository)
        }
    }

    fun getStandardDeposit_2() {
        viewModelScope.launch {
            getStandardDepositBlock(repository)
        }
    }

    private fun getWechatOrder(chargeType: Int, amount: Double) {
        val weChatOrder =
            WeChatPayReq(
                session = CommonUtils.session!!,
                prodType = 1,
                payAmount = amount,
                chargeType = chargeType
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
            session = CommonUtils.session!!,
            payAmount = amount,
            chargeType = chargeType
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
            // readCache runs on the IO dispatcher, and the result is assigned back on the main
            // dispatcher of viewModelScope.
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
            // The label is set only after the IO work finishes, so it never shows before the files
            // are removed.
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

    fun getLoginInfo_2() {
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

    fun postImg(imageFile: MutableList<String>, req: FreeApplySubmitReq) {
        showLoading.value = true
        viewModelScope.launch {
            postImgBlock(repository, imageFile, req)
        }
    }

    /**
     * imgBen must hold at least two entries: index 0 is the face image and index 1 the back image.
     * Fewer entries throw IndexOutOfBoundsException before any request is sent.
     */
    suspend fun postFreeApplySubmit(imgBen: List<PicUpResp>, req: FreeApplySubmitReq) {
        req.faceImage = imgBen[0].picUri
        req.backImage = imgBen[1].picUri
        val result = withContext(Dispatchers.IO) {
            repository.getFreeApplySubmit(req)
        }
        // codeId 1 means success. Any other code shows codeDes, which must then be non-null.
        result?.first?.apply {
            if (codeId == 1) {
                mFreeApplySubmit.value = true
            } else {
                commonToast(codeDes!!)
            }
        }
        // The second element is a message shown as a toast. It can fire alongside the first
        // element's handling.
        result?.second?.apply {
            commonToast(this)
        }
        // The loading indicator is cleared on every path that returns normally, including failure.
        showLoading.value = false
    }
}
