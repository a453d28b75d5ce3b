package com.obneren.standardbicycle.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.reqandresp.user.RefundReasonBean
import com.obneren.standardbicycle.data.reqandresp.user.SuggestionReq
import com.obneren.standardbicycle.data.repository.UserCenterRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserCenterViewModel(val repository: UserCenterRepository) : ViewModel() {

    val showLoading = MutableLiveData<Boolean>()
    val depositFinished = MutableLiveData<Boolean>()
    val noPay = MutableLiveData<Int>()
    val suggestionResult = MutableLiveData<Boolean>()
    val uploadResult = MutableLiveData<Boolean>()
    val reasonRefundBean = MutableLiveData<List<RefundReasonBean>>()

    //退押金
    fun refundDeposit(reasonList: Set<String>, describe: String) {
        viewModelScope.launch {
            showLoading.value = true
            // withContext resumes on viewModelScope's main dispatcher, so the LiveData .value
            // writes below stay on the main thread.
            val response =
                withContext(Dispatchers.IO) { repository.refundDeposit(reasonList, describe) }
            showLoading.value = false
            if (response != null) {

                if (response.first?.codeId == 1) {
                    commonToast("退款成功")
                    depositFinished.value = true
                } else if (response.first?.codeId == -244) {
                    commonToast("检测到未支付订单信息,请支付 (未支付订单) 后再退押金!")
                    // The -244 code itself is posted so observers can tell the unpaid-order case
                    // apart from other failures.
                    noPay.value = -244
                }
            }
            // Runs whether or not the code branch above matched, so whenever second carries a
            // message, depositFinished ends as false, even after a codeId of 1 set it true.
            if (response?.second != null) {
                commonToast(response.second!!)
                depositFinished.value = false
            }
        }
    }

    //    意见反馈
    fun submitSuggestion(req: SuggestionReq) {
        viewModelScope.launch {
            showLoading.value = true
            val response = withContext(Dispatchers.IO) { repository.submitSuggestion(req) }
            showLoading.value = false
            if (response != null) {
                if (response.first?.codeId == 1) {
                    suggestionResult.value = true
                }
            }
            if (response?.second != null) {
                commonToast(response.second!!)
            }
        }
    }

    //    上传头像
    fun uploadHeadImage(headFile: File) {
        viewModelScope.launch {
            showLoading.value = true
            val response = withContext(Dispatchers.IO) { repository.uploadHeadImage(headFile) }
            if (response?.second != null) {
                commonToast(response.second!!)
            }
            if (response?.first?.codeId == 1) {
                uploadResult.value = true
            }
            // Unlike the other calls, loading is hidden only after the result has been posted.
            showLoading.value = false
        }
    }

    //退押金原因列表
    fun userRefundReasonList() {
        viewModelScope.launch {
            showLoading.value = true
            val response = withContext(Dispatchers.IO) { repository.userRefundReasonList() }
            showLoading.value = false
            if (response?.second != null) {
                commonToast(response.second!!)
            }
            if (response?.first?.codeId == 1) {
                // A null resData posts null to reasonRefundBean rather than an empty list.
                val data = response.first?.resData as List<RefundReasonBean>?
                reasonRefundBean.value = data
            }
        }
    }

    //描述输入框监听转换函数
    val suggestionIndicator: Function<String?, String> = Function { s: String? ->
        if (s != null) {
            "${s.length}/60"
        } else {
            "0/60"
        }
    }


}
