/*
 * Asks whether to take a picture or pick one from the album. Each choice goes to a listener class
 * that receives the popup, and cancel only dismisses it.
 */
package com.obneren.standardbicycle.views.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.obneren.standardbicycle.R
import razerdp.basepopup.BasePopupWindow

class PicSelectPopupView(context: Context?, val callback: (Int) -> Unit) :
    BasePopupWindow(context) {
    var album: TextView? = null
    /**
     * Does nothing until onViewCreated has assigned album.
     */
    fun hideAlbum(){
        album?.visibility = View.GONE
    }
    init {
        setContentView(R.layout.popup_picture_select)
    }

    companion object {
        /**
         * Codes for callback: 0 means take a picture, 1 means select from the album.
         */
        const val TAKE_PICTURE = 0x00
        const val SELECT_ALBUM = 0x01
    }

    override fun onViewCreated(contentView: View) {
        contentView?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        contentView?.findViewById<TextView>(R.id.tv_take_picture)
            ?.setOnClickListener(TakePictureClickListener(this))
        album = contentView?.findViewById(R.id.tv_album)
        album?.setOnClickListener(SelectAlbumClickListener(this))
    }

}
