/*
 * getApplication reaches the framework's hidden ActivityThread through reflection and casts what
 * currentApplication returns.
 */
package com.obneren.libcommon.gloabal

import android.annotation.SuppressLint
import android.app.Application

/**
 * 全局 Application
 * The application is looked up from the framework's current ActivityThread, so library code
 * needs no context handed in.
 */
object AppGlobals {

    /**
     * The lookup runs on every call; a null result makes the cast throw.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    @JvmStatic
    fun getApplication(): Application =
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application
}
