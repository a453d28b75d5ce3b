/*
 * Only inflates the layout that holds the settings graph; moves between the settings, password and
 * feedback pages are driven by that graph, and this fragment keeps no state.
 */
package com.obneren.standardbicycle.ui.rent.set

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment

/**
 * 设置: hosts the settings navigation graph (settings, change password, forgotten password,
 * feedback) inside CenterHostActivity.
 */
class SettingHostFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_setting_host, container, false)
    }
}
