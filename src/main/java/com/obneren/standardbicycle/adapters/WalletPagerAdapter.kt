/*
 * Supplies two wallet pages to a ViewPager2, building a new Fragment from its creator each time
 * one is asked for.
 */
package com.obneren.standardbicycle.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WalletPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    // 定义一个映射关系：页面索引到Fragment创建器的映射
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        0 to { createChargeDetailTab() },
        1 to { createConsumeDetailTab() }
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    /**
     * Positions other than 0 and 1 find no creator and throw IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment = tabFragmentsCreators[position]?.invoke()
        ?: throw IndexOutOfBoundsException()
}
