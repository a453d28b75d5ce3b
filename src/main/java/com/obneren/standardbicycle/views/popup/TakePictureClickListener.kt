package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * The "take a picture" entry of PicSelectPopupView: closes the popup and reports TAKE_PICTURE.
 */
class TakePictureClickListener(private val popup: PicSelectPopupView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        popup.callback.invoke(PicSelectPopupView.TAKE_PICTURE)
    }
}
