/*
 * Starts the map screen and, on a fresh start, adds one RentFragment to the content area under a
 * fixed tag. Push messages that reach rentPushMessageHandle are looked up by that tag and passed
 * to the fragment. If no RentFragment is attached under that tag, the message is dropped.
 */
package com.obneren.standardbicycle.ui.rent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obneren.standardbicycle.base.StandardBaseActivity
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean

/**
 * 地图租车首页：承载 RentFragment，并把租车相关的推送交给它处理
 */
class RentActivity : StandardBaseActivity() {

    companion object {
        private const val RENT_FRAGMENT_TAG = "RentFragment"

        /**
         * An existing map screen is brought back to the front instead of a second one being
         * stacked on it, for example after login.
         */
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, RentActivity::class.java).apply {
                // CLEAR_TOP removes the activities above an existing map screen, and SINGLE_TOP
                // keeps that instance instead of recreating it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a restore the fragment manager brings back the fragment itself.
        if (savedInstanceState == null) {
            // commit runs later, so findFragmentByTag can return null until this transaction has
            // executed.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RentFragment(), RENT_FRAGMENT_TAG)
                .commit()
        }
    }

    /**
     * Push types 3, 7, 9, 10, 20, 21, 22 and 44 arrive here and are handled by the map screen.
     */
    override fun rentPushMessageHandle(receiveBean: ReceivePushBean) {
        (supportFragmentManager.findFragmentByTag(RENT_FRAGMENT_TAG) as? RentFragment)
            ?.handlePushMessage(receiveBean)
    }
}
