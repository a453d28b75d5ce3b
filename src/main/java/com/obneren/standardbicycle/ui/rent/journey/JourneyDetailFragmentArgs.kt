/*
 * Holds the journey detail screen's single rent id argument and converts it to and from a Bundle
 * under the key "RentId".
 */
package com.obneren.standardbicycle.ui.rent.journey

import android.os.Bundle
import androidx.navigation.NavArgs

public data class JourneyDetailFragmentArgs(
    public val RentId: Long = 0L
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("RentId", this.RentId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): JourneyDetailFragmentArgs {
            bundle.setClassLoader(JourneyDetailFragmentArgs::class.java.classLoader)
            val __rentId : Long
            // A missing key yields 0L, the same as the constructor default, so an absent argument
            // and an explicit zero cannot be told apart.
            if (bundle.containsKey("RentId")) {
                __rentId = bundle.getLong("RentId")
            } else {
                __rentId = 0L
            }
            return JourneyDetailFragmentArgs(__rentId)
        }
    }
}
