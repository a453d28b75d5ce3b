/*
 * Launches navigation in the external map app named by type and closes navigatePop only when the
 * LbsUtils call returns true. Any type other than the two handled ones does nothing.
 */
package com.obneren.standardbicycle.ui.rent

import com.amap.api.maps.model.LatLng
import com.obneren.liblbs.utils.LbsUtils

internal class NavigatePopAction(private val fragment: RentFragment) : (String, LatLng?, LatLng?, Boolean) -> Unit {
    override fun invoke(type: String, start: LatLng?, end: LatLng?, walk: Boolean) {
        when (type) {
            "高德" -> {
                // end must be non-null or the !! throws; walk selects the mode string "3" over
                // "2".
                if (LbsUtils.useAmapNav(
                        fragment.requireContext(),
                        start,
                        end!!,
                        "目的地",
                        if (walk) "3" else "2"
                    )
                ) {
                    fragment.navigatePop.dismiss()
                }
            }

            "百度" -> {
                // The Baidu call takes a numeric mode instead: 4 when walk is true, otherwise 3.
                if (LbsUtils.useBaiDuMapNav(
                        fragment.requireContext(),
                        start,
                        end!!,
                        if (walk) 4 else 3
                    )
                ) {
                    fragment.navigatePop.dismiss()
                }
            }
        }
    }
}
