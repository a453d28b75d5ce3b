package com.obneren.standardbicycle.viewmodels

import androidx.lifecycle.viewModelScope
import com.obneren.standardbicycle.base.commonToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun RentViewModel.reportViolation(
    address: String, bicycleNo: String, latitude: Double, location: Int?, longitude: Double,
    reportTypeIds: MutableSet<Int>, sessionId: String, userRemark: String, imageFile: List<String>
) = viewModelScope.launch {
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
  // Upload runs on IO; codeId 1 is success, anything else only shows the second element as a
  // toast.
  val picResult = withContext(Dispatchers.IO) { uploadViolationPics(imageFile) }
  if (picResult?.first?.codeId == 1) {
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
    // Cached so a later call skips the upload; e.g. uris a and b give "a,b".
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
