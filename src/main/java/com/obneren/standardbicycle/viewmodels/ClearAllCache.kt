package com.obneren.standardbicycle.viewmodels

import com.obneren.libcommon.utils.DataCleanManager

/**
 * Returns nothing, so no result of DataCleanManager.clearAllCache reaches callers.
 */
fun clearAllCache() {
    DataCleanManager.clearAllCache()
}
