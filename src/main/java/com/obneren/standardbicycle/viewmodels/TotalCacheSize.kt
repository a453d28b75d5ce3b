package com.obneren.standardbicycle.viewmodels

import com.obneren.libcommon.utils.DataCleanManager

/**
 * Passes DataCleanManager.getTotalCacheSize through unchanged; no unit or format conversion here.
 */
fun totalCacheSize() = DataCleanManager.getTotalCacheSize()
