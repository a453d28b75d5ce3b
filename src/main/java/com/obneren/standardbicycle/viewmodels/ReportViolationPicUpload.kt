package com.obneren.standardbicycle.viewmodels

/**
 * Callers read first for codeId and the picture list, second as toast text.
 */
suspend fun RentViewModel.uploadViolationPics(imageFile: List<String>) =
  repository.uploadsPic(imageFile)
