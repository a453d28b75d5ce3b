/*
 * lightStatusBar flips one system UI flag on the window's decor view and, for the light style,
 * also sets the bar colour.
 */
package com.obneren.libcommon.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * 状态栏
 */
object StatusBar {

    /**
     * light = true makes the bar white with dark icons; false gives light icons on the theme's
     * colour. Android before 6.0 cannot change the icon colour, so nothing happens there.
     */
    fun lightStatusBar(activity: Activity, light: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val decorView = activity.window.decorView
        // Read, change and write back, so the other system UI flags already set are kept.
        var visibility = decorView.systemUiVisibility
        visibility = if (light) {
            visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit.
            visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = visibility
        if (light) {
            activity.window.statusBarColor = Color.WHITE
        }
    }
}
