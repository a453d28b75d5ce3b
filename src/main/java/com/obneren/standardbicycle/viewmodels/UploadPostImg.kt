package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.FreeApplySubmitReq
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 上传图片组提交免押
suspend fun UserCenterViewModel.uploadPostImg(imageFile: List<File>, req: FreeApplySubmitReq) {
    val pair = withContext(Dispatchers.IO) { repository.uploadsPic(imageFile) }
    pair?.first?.run {
        // Loading stays shown on success while the submit continues, and is cleared only on
        // failure; a null codeDes throws.
        if (this.codeId == 1){
            postFreeApplySubmit(this.resData!!,req)
        }else {
            showLoading.value = false
            commonToast(codeDes!!)
        }
    }
    pair?.second?.run {
        showLoading.value = false
        commonToast(this)
    }
}
