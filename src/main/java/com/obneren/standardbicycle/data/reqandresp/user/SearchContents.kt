/*
 * Wraps a replaceable, mutable list of AMap search tips.
 */
package com.obneren.standardbicycle.data.reqandresp.user

import com.amap.api.services.help.Tip

class SearchContents(
    var searchList: ArrayList<Tip>
)
