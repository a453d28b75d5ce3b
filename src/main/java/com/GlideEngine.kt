/*
 * Implements the picture picker's ImageEngine by handing each load to Glide, which ties the
 * request to the given context. One instance is shared: createGlideEngine builds it on the first
 * call and returns the same object afterwards. The preview load hides the long-image view, shows
 * the plain ImageView and wraps the request in the callback's show and hide loading calls. The
 * spinner therefore goes away whether the image arrives or fails.
 */
package com

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Glide 图片加载引擎 for PictureSelector.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        private var instance: GlideEngine? = null

        /**
         * Synchronized so two threads calling at once cannot each build an instance.
         */
        @JvmStatic
        @Synchronized
        fun createGlideEngine(): GlideEngine {
            if (instance == null) {
                instance = GlideEngine()
            }
            return instance!!
        }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview of a picture: shown in imageView, with the callback's loading state around it.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        callback?.onShowLoading()
        longImageView?.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        // asBitmap is needed because BitmapImageViewTarget receives a Bitmap; calling super first
        // lets the target put the bitmap or the error drawable into imageView.
        Glide.with(context).asBitmap().load(url).into(object : BitmapImageViewTarget(imageView) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                super.onResourceReady(resource, transition)
                callback?.onHideLoading()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }
        })
    }

    /**
     * Album cover in the folder list.
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // override asks Glide for a 180 by 180 pixel result, then centerCrop fills that square and
        // trims the excess.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
    }

    /**
     * Thumbnail in the picture grid.
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }
}
