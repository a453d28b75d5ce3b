/*
 * Links a two-page ViewPager2 with two tab labels. Tapping a tab moves the pager, and the
 * page-change callback marks the matching tab as selected, so swiping and tapping keep the tabs in
 * step.
 */
package com.obneren.standardbicycle.ui.rent.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.obneren.standardbicycle.adapters.WalletPagerAdapter
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.databinding.FragmentChargeDetailPagerBinding

/**
 * 钱包明细: two pages of trade records, top-ups and ride spending, switched by the tabs or by
 * swiping.
 */
class ChargeDetailPagerFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentChargeDetailPagerBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = WalletPagerAdapter(this)
        binding.tvTabCharge.setOnClickListener { binding.viewPager.currentItem = 0 }
        binding.tvTabConsume.setOnClickListener { binding.viewPager.currentItem = 1 }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvTabCharge.isSelected = position == 0
                binding.tvTabConsume.isSelected = position == 1
            }
        })
        // Back goes up one level in the navigation graph that shows this screen.
        binding.ivBack.setOnClickListener { findNavController().navigateUp() }
        return binding.root
    }
}
