/*
 * Two helpers for screens: reading a map style file from assets as bytes, and sending the user to
 * this app's page in system settings.
 */
package com.obneren.standardbicycle.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import java.io.IOException

object PermissionUtil {

    /**
     * 读取 assets 中的地图样式文件; null when there is no context or the file cannot be read.
     */
    fun getAssetsStyle(context: Context?, fileName: String): ByteArray? {
        if (context == null) {
            return null
        }
        return try {
            // use closes the stream even when reading fails; the whole file is held in memory.
            context.assets.open(fileName).use { it.readBytes() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 跳转到本应用的系统设置页, where the user can grant a permission that was denied for good.
     */
    fun gotoPermission(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI with this app's name selects its own details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
