package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.WeakReference

class ProgressPopupView(context: Context?) : BasePopupWindow(WeakReference(context).get()) {
    /**
     * The popup ignores outside touches and never closes from them, so only dismiss() removes it.
     */
    init {
        setOutSideTouchable(false)
        setOutSideDismiss(false)
    }

    init {
        setContentView(R.layout.progress_popup)
    }

    /**
     * BasePopup puts a show off until the window is attached; a dismiss before then cancels it, so
     * the popup does not appear after the answer it was waiting for.
     */
    private var showWanted = false

    override fun showPopupWindow() {
        showWanted = true
        super.showPopupWindow()
    }

    override fun dismiss(animateDismiss: Boolean) {
        showWanted = false
        super.dismiss(animateDismiss)
    }

    override fun onBeforeShow() = showWanted
}
