/*
 * On click, requests map permission first. If a network is connected and the online check passes,
 * it calls adjustMapAngle with locateLatLng and then initData. If either check fails, it calls
 * setLoction instead.
 */
package com.obneren.standardbicycle.ui.rent

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.obneren.libcommon.utils.AndroidUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MapLocateClickListener(private val fragment: RentFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestMapPermission()
        if (AndroidUtils.isNetworkConnected(fragment.requireContext())) {
            // The online check runs on the IO dispatcher, so adjustMapAngle, initData and
            // setLoction are also called off the main thread on this path.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                if (AndroidUtils.isOnline()) {
                    fragment.adjustMapAngle(fragment.locateLatLng)
                    fragment.initData()
                } else fragment.setLoction()
            }
        } else {
            fragment.setLoction()
        }
    }
}
