/*
 * Builds a site display label from a SiteBean's dock site name and number.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.arch.core.util.Function

import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean

//站点名
object SiteName : Function<SiteBean, String> {
    override fun apply(input: SiteBean?): String {
        // If both are present, the result is name(number), such as "North(12)". If only one is
        // present, it is that value alone. A null bean, or one with neither, gives an empty
        // string.
        return if (input?.docksiteName != null && input.docksiteNo != null) {
            "${input.docksiteName}(${input.docksiteNo})"
        } else if (input?.docksiteName != null) {
            input.docksiteName.toString()
        } else if (input?.docksiteNo != null) {
            input.docksiteNo.toString()
        } else {
            ""
        }
    }
}
