/*
 * Builds the navigation action from the journey list to the journey detail, packing the rent id
 * into the argument bundle.
 */
package com.obneren.standardbicycle.ui.rent.journey

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

class JourneyFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same rent id compare equal; a caller that passes no
     * id gets 0L.
     */
    private data class ActionJourneyFragmentToJourneyDetailFragment(
        val RentId: Long = 0L
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_journeyFragment_to_journeyDetailFragment

        /**
         * The key must match the one JourneyDetailFragmentArgs.fromBundle reads.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("RentId", this.RentId)
            return result
        }
    }

    companion object {
        fun actionJourneyFragmentToJourneyDetailFragment(RentId: Long = 0L): NavDirections =
            ActionJourneyFragmentToJourneyDetailFragment(RentId)
    }
}
