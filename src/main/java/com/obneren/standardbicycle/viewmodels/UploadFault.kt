package com.obneren.standardbicycle.viewmodels

import com.obneren.standardbicycle.base.commonToast
import com.obneren.standardbicycle.data.reqandresp.PicUpResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.File
import java.util.HashSet

//上报故障
suspend fun uploadFault(
    model: RentViewModel,
    bkNo: String,
    chooseItems: HashSet<String>,
    lat: Double,
    checkedId: Int,
    lng: Double,
    imageFile: List<File>
) {
    // A URL list saved by an earlier upload is reused, so later calls skip the image upload.
    if (model.picUrl != null) {
        //存在已经获取的地址，直接拿去用
        model.handleFaultUpload(
            bkNo,
            chooseItems,
            model.picUrl!!,
            lat,
            checkedId,
            lng
        )
        return
    }
    //首先上传图片
    val picRes = withContext(Dispatchers.IO) {
        model.repository.uploadsPic(imageFile)
    }
    // Only codeId 1 is success; a null result or any other code hides loading and toasts the
    // message if one came back.
    if (picRes?.first?.codeId == 1) {
        //图片上传好了
        val urls = picRes.first!!.resData as List<PicUpResp>?
        val sb = StringBuffer()
        urls?.forEach {
            sb.append(it.picUri)
            sb.append(",")
        }
        // Drops the trailing comma, e.g. URIs a and b give "a,b".
        model.picUrl = sb.toString().substring(0, sb.toString().length - 1)
        //提交上报故障
        model.handleFaultUpload(bkNo, chooseItems, model.picUrl!!, lat, checkedId, lng)
    } else {
        //关闭加载
        model.showLoading.value = false
        //提示失败信息
        picRes?.second?.let { commonToast(it) }
    }
}
