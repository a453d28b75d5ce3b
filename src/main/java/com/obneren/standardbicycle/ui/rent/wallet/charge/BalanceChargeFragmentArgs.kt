/*
 * Converts the navigation argument cardNo between a Bundle and a typed object for
 * BalanceChargeFragment's navArgs delegate. toBundle writes it under the key "cardNo". fromBundle
 * reads it back and throws IllegalArgumentException when the key is missing or maps to null, so a
 * built instance never holds a null cardNo.
 */
package com.obneren.standardbicycle.ui.rent.wallet.charge

import android.os.Bundle

import androidx.navigation.NavArgs

data class BalanceChargeFragmentArgs(
    val cardNo: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardNo", this.cardNo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BalanceChargeFragmentArgs {
            bundle.setClassLoader(BalanceChargeFragmentArgs::class.java.classLoader)
            val __cardNo : String?
            if (bundle.containsKey("cardNo")) {
                __cardNo = bundle.getString("cardNo")
                if (__cardNo == null) {
                    throw IllegalArgumentException("Argument \"cardNo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardNo\" is missing and does not have an android:defaultValue")
            }
            return BalanceChargeFragmentArgs(__cardNo)
        }
    }
}
