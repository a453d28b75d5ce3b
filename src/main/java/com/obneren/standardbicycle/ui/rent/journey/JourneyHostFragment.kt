/*
 * Only inflates the layout that holds the journey graph; screen changes are driven by that graph,
 * and this fragment keeps no state of its own.
 */
package com.obneren.standardbicycle.ui.rent.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment

/**
 * Hosts the journey navigation graph (journey list → detail → charge rule) inside
 * CenterHostActivity, code 6.
 */
class JourneyHostFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_journey_host, container, false)
    }
}
