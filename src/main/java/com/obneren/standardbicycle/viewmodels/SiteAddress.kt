/*
 * Turns a SiteBean into its address string as an androidx Function.
 */
package com.obneren.standardbicycle.viewmodels

import androidx.arch.core.util.Function

import com.obneren.standardbicycle.data.reqandresp.rent.SiteBean

//站点地址
object SiteAddress : Function<SiteBean, String> {
    override fun apply(input: SiteBean?): String? {
        // A null bean gives null, but a bean without an address gives an empty string.
        return if (input != null) input.address ?: "" else null
    }
}
