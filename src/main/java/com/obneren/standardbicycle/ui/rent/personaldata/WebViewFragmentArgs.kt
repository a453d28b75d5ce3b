/*
 * Carries the fragment's two integer navigation arguments and converts them to and from a Bundle
 * under the keys "id" and "isRead".
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle

import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val id:Int,
    val isRead:Int
) : NavArgs {
    /**
     * The keys match those read by fromBundle, so a round trip returns equal arguments.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        result.putInt("isRead", this.isRead)
        return result
    }

    companion object {
        /**
         * Both keys are required, and a missing one throws IllegalArgumentException. Keys that are
         * present are read with getInt.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val __id : Int
            if (bundle.containsKey("id")) {
                 __id = bundle.getInt("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }

            val __isRead : Int
            if (bundle.containsKey("isRead")) {
                __isRead = bundle.getInt("isRead")
            } else {
                throw IllegalArgumentException("Required argument \"isRead\" is missing and does not have an android:defaultValue")
            }

            return WebViewFragmentArgs(__id,__isRead)
        }
    }
}
