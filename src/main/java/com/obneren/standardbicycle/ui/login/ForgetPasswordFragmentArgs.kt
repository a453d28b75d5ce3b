/*
 * Carries the single required type argument of the forgotten-password screen to and from a Bundle
 * under the key "type".
 */
package com.obneren.standardbicycle.ui.login

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * type 1: opened from the login screen; 2: opened from the settings screen (phone locked).
 */
data class ForgetPasswordFragmentArgs(
    val type: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one fromBundle reads and the one the navigation action puts.
        result.putInt("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgetPasswordFragmentArgs {
            bundle.classLoader = ForgetPasswordFragmentArgs::class.java.classLoader
            val __type : Int
            // type has no default, so a bundle without the key throws here instead of quietly
            // yielding 0 from getInt.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ForgetPasswordFragmentArgs(__type)
        }
    }
}
