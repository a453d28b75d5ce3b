/*
 * Declares the calls that switch a status view between loading, empty, error, network-error and
 * content states, with icon-and-message overloads.
 */
package com.obneren.libcommon.widget.statuslayout

interface IStatusLayout {

    fun showLoading()

    fun showEmptyData(icon : Int, msg : String)

    fun showNetworkError(icon : Int, msg : String)

    fun showError(icon : Int, msg : String)

    fun showError()

    fun showNetworkError()

    fun showEmptyData()

    fun showContent()
}
