/*
 * Converts between dp, sp and px using display density and font scale, rounding by adding 0.5
 * before truncating, and reports screen size in pixels. dp2px, sp2px and the screen getters read
 * the application's metrics via AppGlobals; px2dp and px2sp use the given Context.
 */
package com.obneren.libcommon.utils

import android.content.Context
import com.obneren.libcommon.gloabal.AppGlobals

object PixUtils {


    fun dp2px(dpValue: Int): Int {
        val scale: Float = AppGlobals.getApplication().resources.displayMetrics.density
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, truncated to 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }


    fun sp2px(spValue: Float): Int {
        val fontScale: Float = AppGlobals.getApplication().resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun getScreenWidth():Int{
        return AppGlobals.getApplication().resources.displayMetrics.widthPixels;
    }

    fun getScreenHeight():Int{
        return AppGlobals.getApplication().resources.displayMetrics.heightPixels;
    }

}
