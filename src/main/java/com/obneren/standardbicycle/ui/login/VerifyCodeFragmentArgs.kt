/*
 * Converts the arguments of the code screen to and from a Bundle. phone must be present and
 * non-null, while a missing type falls back.
 */
package com.obneren.standardbicycle.ui.login

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * phone: the number the SMS code goes to. type: 1 logs in as soon as the code is complete.
 */
data class VerifyCodeFragmentArgs(
    val phone: String,
    val type: Int = 1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // These keys match the ones fromBundle reads, so toBundle and fromBundle round-trip.
        result.putString("phone", this.phone)
        result.putInt("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyCodeFragmentArgs {
            bundle.classLoader = VerifyCodeFragmentArgs::class.java.classLoader
            val __phone : String?
            if (bundle.containsKey("phone")) {
                // A key that is present but holds null is rejected just like a missing key, so
                // phone is never null after this.
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            val __type : Int
            // A missing "type" gives 1, which matches the constructor default.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                __type = 1
            }
            return VerifyCodeFragmentArgs(__phone, __type)
        }
    }
}
