/*
 * Shows the guide pages: the guideContents of the view model are observed for as long as the view
 * lives, and each emission replaces the pager adapter with a new SimpleViewAdapter over that list.
 */
package com.obneren.standardbicycle.ui.launchfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.obneren.standardbicycle.adapters.SimpleViewAdapter
import com.obneren.standardbicycle.databinding.GuideFragmentBinding
import com.obneren.standardbicycle.utilities.InjectorUtils
import com.obneren.standardbicycle.viewmodels.GuideViewModel

/**
 * The guide pager of the launch screen: one page per guide image.
 */
class GuideFragment : Fragment() {

    private val viewModel: GuideViewModel by viewModels { InjectorUtils.provideGuideViewModelFactory() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GuideFragmentBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner ties the observer to this view, so a recreated view
        // gets a fresh observer and the current list again, not a second observer on the old
        // binding.
        viewModel.guideContents.observe(viewLifecycleOwner) { binding.viewPager.adapter = SimpleViewAdapter(it) }
        return binding.root
    }
}
