package com.obneren.standardbicycle.views.popup

import android.view.View

/**
 * The "choose from album" entry of PicSelectPopupView: closes the popup and reports SELECT_ALBUM.
 */
class SelectAlbumClickListener(private val popup: PicSelectPopupView) : View.OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        popup.callback.invoke(PicSelectPopupView.SELECT_ALBUM)
    }
}
