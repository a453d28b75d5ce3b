/*
 * Asks the user to confirm or refuse a phone call, reporting 1 for yes and 0 for no through the
 * callback. Neither click dismisses the popup, so the caller must do it.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow
import java.lang.ref.WeakReference

/**
 *<pre>
 *     desc   : 打电话
 *</pre>
 */
class MakeCallPopupView(context: Context?, val callback: (Int) -> Unit) :
    BasePopupWindow(WeakReference(context).get()) {

    init {
        setContentView(R.layout.popup_ask_for_reason)
    }

    override fun onViewCreated(contentView: View) {
        // This id comes from a different package's R class than the layout and mNo.
        contentView?.findViewById<TextView>(com.obneren.shangyustandardbicycle.R.id.mOk)?.setOnClickListener {
            callback.invoke(1)
        }
        contentView?.findViewById<TextView>(R.id.mNo)?.setOnClickListener {
            callback.invoke(0)
        }
    }
}
