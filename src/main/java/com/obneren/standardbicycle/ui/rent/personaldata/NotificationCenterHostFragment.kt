/*
 * Only inflates the layout that carries the message graph; moving between the list and the detail
 * is left to that graph, and this fragment keeps no state of its own.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment

/**
 * Hosts the message navigation graph (message list → message detail) inside CenterHostActivity,
 * code 11.
 */
class NotificationCenterHostFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_center_host, container, false)
    }
}
