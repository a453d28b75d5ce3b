/*
 * Both public methods walk the app's internal and external cache folders recursively through
 * listFiles. getTotalCacheSize adds up file lengths and turns the byte count into text with
 * getFormatSize; clearAllCache deletes every entry below the folders.
 */
package com.obneren.libcommon.utils

import com.obneren.libcommon.gloabal.AppGlobals
import java.io.File
import java.math.BigDecimal

/**
 * 应用缓存: the internal cache folder and, when present, the external one.
 */
object DataCleanManager {

    /**
     * Total size of both cache folders as text, e.g. "0K", "512.00KB", "1.25MB".
     */
    fun getTotalCacheSize(): String {
        val context = AppGlobals.getApplication()
        var cacheSize = getFolderSize(context.cacheDir)
        context.externalCacheDir?.let {
            cacheSize += getFolderSize(it)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    /**
     * Deletes the contents of both cache folders; the folders themselves stay.
     */
    fun clearAllCache() {
        val context = AppGlobals.getApplication()
        deleteDir(context.cacheDir)
        context.externalCacheDir?.let {
            deleteDir(it)
        }
    }

    private fun deleteDir(dir: File?) {
        // Children go first because File.delete fails on a directory that is not empty; when
        // listFiles returns null, as for a plain file, the walk stops there.
        dir?.listFiles()?.forEach {
            if (it.isDirectory) {
                deleteDir(it)
            }
            it.delete()
        }
    }

    private fun getFolderSize(file: File?): Long {
        var size = 0L
        file?.listFiles()?.forEach {
            // Only file lengths are summed; the directories' own sizes are not counted.
            size += if (it.isDirectory) getFolderSize(it) else it.length()
        }
        return size
    }

    /**
     * Sizes under 1 KB read "0K"; larger ones keep two decimals in KB, MB, GB or TB.
     */
    private fun getFormatSize(size: Double): String {
        // Each unit is the previous one divided by 1024: 1,310,720 bytes is 1280 KB, then 1.25 MB,
        // which reads 1.25MB.
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return "0K"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Rounded half up to two places, so 1536 bytes gives 1.50KB.
            return BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
