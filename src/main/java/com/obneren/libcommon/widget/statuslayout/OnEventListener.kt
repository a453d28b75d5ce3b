/*
 * Declares a one-method callback, onRetry, that implementers provide to react when a retry is
 * requested.
 */
package com.obneren.libcommon.widget.statuslayout

interface OnEventListener {

    fun onRetry()
}
