/*
 * Chooses the first screen. When the stored consent flag is set, it opens the map screen at once
 * and returns before any layout is set. Otherwise it shows the splash layout and the privacy
 * dialog and waits for that dialog's bus event. Both paths go through toRent, which starts
 * RentActivity and finishes this activity, so back does not return here.
 */
package com.obneren.standardbicycle.ui.launchfragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.obneren.libcommon.utils.KVUtil
import com.obneren.liblivedatabus.bus.LiveDataBus
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.databinding.ActivitySplashHostBinding
import com.obneren.standardbicycle.ui.rent.RentActivity

/**
 * Launcher. The first launch shows the guide pager under the privacy consent dialog; once consent
 * is stored (KV "isShow"), this and every later launch go on to the map screen.
 */
class SplashHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (KVUtil.getBool("isShow", false)) {
            toRent()
            return
        }
        DataBindingUtil.setContentView<ActivitySplashHostBinding>(this, R.layout.activity_splash_host)
        // Any value posted under this key leads on; the value itself is not read.
        LiveDataBus.get<Boolean>("PrivacyProtocolDialogFragment").observe(this) { toRent() }
        PrivacyProtocolDialogFragment().show(supportFragmentManager, "PrivacyProtocolDialogFragment")
    }

    private fun toRent() {
        RentActivity.actionStart(this)
        finish()
    }
}
