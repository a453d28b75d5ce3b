/*
 * Builds the navigation action from the message list to the message detail, packing the message id
 * and its read flag as two Int arguments.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obneren.standardbicycle.R

class NotificationCenterFragmentDirections private constructor() {
    /**
     * As a data class, two directions with equal id and isRead compare equal. Neither value has a
     * default, so callers must pass both.
     */
    private data class ActionWebViewFragment(
        val id: Int,
        val isRead: Int
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_webViewFragment

        /**
         * The keys must match the ones WebViewFragmentArgs.fromBundle reads.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("id", this.id)
            result.putInt("isRead", this.isRead)
            return result
        }
    }

    companion object {
        fun actionWebViewFragment(id: Int, isRead: Int): NavDirections =
            ActionWebViewFragment(id, isRead)
    }
}
