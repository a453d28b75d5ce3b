/*
 * Offers navigation through two map apps or cancel, passing the popup itself to a listener per
 * app.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow

class NavigatePopupView(
    context: Context?,
    val callback: (mapName: String, startPoint: LatLng?, endPoint: LatLng?, inRiding: Boolean) -> Unit
) : BasePopupWindow(context) {

    /**
     * startLatLng, endLatLng and inRiding are public for callers to set. This class never reads
     * them or calls callback itself.
     */
    var startLatLng : LatLng?= null

    var endLatLng : LatLng?= null

    var inRiding : Boolean = false

    init {
        setContentView(R.layout.popup_navigate_select)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val amap = contentView?.findViewById<TextView>(R.id.tv_amap)
        val baidu = contentView?.findViewById<TextView>(R.id.tv_baidu)
        val cancel = contentView?.findViewById<TextView>(R.id.tv_cancel)
        // The listeners take the popup, which gives them its fields and callback.
        amap?.setOnClickListener(NavigateAmapClickListener(this))
        baidu?.setOnClickListener(NavigateBaiduClickListener(this))
        cancel?.setOnClickListener { dismiss() }
    }
}
