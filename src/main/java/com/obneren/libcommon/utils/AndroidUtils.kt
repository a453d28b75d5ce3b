/*
 * Reads this app's own package info and asks ConnectivityManager about the active network.
 * isOnline takes its context from AppGlobals, so it needs no argument, and on older systems it
 * falls back to isNetworkConnected.
 */
package com.obneren.libcommon.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.obneren.libcommon.gloabal.AppGlobals

object AndroidUtils {

    fun getPackageInfo(context: Context): PackageInfo {
        return context.packageManager.getPackageInfo(context.packageName, 0)
    }

    /**
     * The manifest's versionName, or "" when it has none.
     */
    fun getVersionName(context: Context): String {
        return getPackageInfo(context).versionName ?: ""
    }

    /**
     * 是否连接了网络 (the active network is connected, whether or not it reaches the internet).
     */
    fun isNetworkConnected(context: Context): Boolean {
        // A missing service or no active network both give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * 网络是否可用: the active network has internet access that the system has validated.
     * Below API 23 validation is not reported, so a connected network counts as online.
     */
    fun isOnline(): Boolean {
        val context = AppGlobals.getApplication()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return isNetworkConnected(context)
        }
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        // When no capabilities come back for the active network, the result is false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // Both capabilities are required: a Wi-Fi network behind a login page, for example, has
        // INTERNET but not VALIDATED, so it counts as offline.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
