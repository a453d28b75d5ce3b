/*
 * Extension helpers used across the app. The toast helpers check whether they are on the main
 * thread and, if not, post the toast through a Handler on the main looper. The image overloads
 * pass their arguments on to binding-adapter functions, filling in fixed values for the parameters
 * the caller leaves out. There are colour lookups and a two-button dialog that reports the user's
 * choice as a Boolean. The PictureSelector launchers each pick a single image, from the gallery or
 * the camera, and the picked file comes back to the caller under the given requestCode.
 */
package com.obneren.standardbicycle.base

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.obneren.libcommon.gloabal.AppGlobals
import com.obneren.libcommon.utils.ToastUtil
import com.obneren.standardbicycle.adapters.setScanStandardImageUrl
import com.obneren.standardbicycle.adapters.setStandardImageUrl
import com.obneren.standardbicycle.adapters.setStandardImageUrlByGender
import razerdp.basepopup.BasePopupWindow
import android.app.Activity

/**
 * 描述: 扩展
 */
fun Context.toast(content: String) {
    // The current thread is compared with the main looper's thread, so callers on any thread can
    // use this. Off the main thread the receiver Context is captured in the posted lambda and is
    // used only when that lambda runs.
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        ToastUtil.show(this, content)
    } else {
        Handler(Looper.getMainLooper()).post { ToastUtil.show(this, content) }
    }
}

/**
 * On the main thread the fragment must be attached, because a null activity makes the cast throw.
 * On the posted path, the activity is read when the runnable runs, and a fragment detached by then
 * shows nothing.
 */
fun Fragment.toast(content: String) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        ToastUtil.show(activity as Context, content)
    } else {
        Handler(Looper.getMainLooper()).post { activity?.let { ToastUtil.show(it, content) } }
    }
}

fun ImageView.setImageUrl(url: String) {
    // This overload always passes false for isCircle.
    setStandardImageUrl(this, url, false)
}

fun ImageView.setImageUrl(url: String, isCircle: Boolean) {
    setStandardImageUrl(this, url, isCircle)
}


fun ImageView.logImg(url: String,radius: Int) {
    // Passes false for the circle flag and forwards the caller's radius.
    setScanStandardImageUrl(this, url,false,radius)
}

fun ImageView.setImageUrl(url: String, isCircle: Boolean, iGender: Int) {
    // The fourth argument is always a fixed 0, and the gender value is passed last.
    setStandardImageUrlByGender(this, url, isCircle, 0, iGender)
}


fun ImageView.setImageUrl(url: String, radius: Int) {
    setStandardImageUrl(this, url, false, radius)
}

/**
 * The colour is resolved through the view's own context.
 */
fun View.getColor(resource: Int): Int = ContextCompat.getColor(this.context, resource)

/**
 * Needs no caller context, because it always shows through the application from AppGlobals, with
 * centred gravity and vertical orientation passed to ToastUtil.
 */
fun commonToast(content: String) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        ToastUtil.show(AppGlobals.getApplication(), content, Gravity.CENTER, LinearLayout.VERTICAL)
    } else {
        Handler(Looper.getMainLooper()).post {
            ToastUtil.show(AppGlobals.getApplication(), content, Gravity.CENTER, LinearLayout.VERTICAL)
        }
    }
}

/**
 * The positive button calls callbacks(true) and the negative button calls callbacks(false).
 * Closing the dialog with back or an outside tap calls neither, since no cancel listener is set.
 * title may be null.
 */
fun commonDialog(context: Context, title: String?, message: String, positiveText: String = "确定", negativeText: String = "取消", callbacks: (Boolean) -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _: DialogInterface, _: Int -> callbacks(true) }
        .setNegativeButton(negativeText) { _: DialogInterface, _: Int -> callbacks(false) }
        .create().show()
}

/**
 * If contentView is null the callback is dropped and never runs. Otherwise it is posted on the
 * content view and runs 200 ms later.
 */
fun BasePopupWindow.dismissWith(callbacks: () -> Unit) {
    contentView ?: return
    contentView.postDelayed({ callbacks() }, 200)
}

fun Fragment.getColor(@ColorRes colorRes: Int): Int {
    // requireContext throws IllegalStateException when the fragment is not attached.
    return ContextCompat.getColor(requireContext(), colorRes)
}

fun Activity.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Opens the gallery for exactly one image, with the camera entry hidden, free-style crop ratio and
 * compression enabled, and Glide as the image loader. Unlike the Fragment variant, enableCrop is
 * not called here. The result arrives in onActivityResult under requestCode.
 */
fun Activity.useAlbum(requestCode: Int) {
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .selectionMode(PictureConfig.SINGLE)    // 单选 or 多选
        .maxSelectNum(1)                        // 最大选择数量
        .previewVideo(false)                    // 是否可预览视频
        .isGif(false)                           // 是否可播放gif
        .isCamera(false)
        .freeStyleCropEnabled(true)
        .compress(true)
        .minimumCompressSize(100)
        .loadImageEngine(GlideEngine.createGlideEngine())
        .forResult(requestCode)
}

/**
 * Opens the camera directly for one photo, with preview off and cropping plus compression enabled.
 * The result is delivered to this activity's onActivityResult with requestCode.
 */
fun Activity.useCamera(requestCode: Int) {
    PictureSelector.create(this)
        .openCamera(PictureMimeType.ofImage())        // 单独拍照，也可录像.ofVideo()
        .selectionMode(PictureConfig.SINGLE)          // 单选 or 多选
        .maxSelectNum(1)
        .previewImage(false)                          // 是否可预览图片
        .previewVideo(false)                          // 是否可预览视频
        .isGif(false)                                 // 是否可播放gif
        .compress(true)                               // 是否压缩
        .enableCrop(true)
        .freeStyleCropEnabled(true)
        .minimumCompressSize(100)                     // 小于100kb的图片不压缩
        .loadImageEngine(GlideEngine.createGlideEngine())
        .forResult(requestCode)
}

fun Fragment.useAlbum(requestCode: Int) {
    // Creating the selector from the fragment sends the result to the fragment's onActivityResult
    // rather than the host activity's. This variant also enables cropping.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .selectionMode(PictureConfig.SINGLE)    // 单选 or 多选
        .maxSelectNum(1)                        // 最大选择数量
        .previewVideo(false)                    // 是否可预览视频
        .isGif(false)                           // 是否可播放gif
        .isCamera(false)
        .freeStyleCropEnabled(true)
        .compress(true)
        .enableCrop(true)
        .freeStyleCropEnabled(true)
        .minimumCompressSize(100)
        .loadImageEngine(GlideEngine.createGlideEngine())
        .forResult(requestCode)
}

fun Fragment.useCamera(requestCode: Int) {
    // The same camera setup as the Activity version, with the result returned to this fragment.
    PictureSelector.create(this)
        .openCamera(PictureMimeType.ofImage())        // 单独拍照，也可录像.ofVideo()
        .selectionMode(PictureConfig.SINGLE)          // 单选 or 多选
        .maxSelectNum(1)
        .previewImage(false)                          // 是否可预览图片
        .previewVideo(false)                          // 是否可预览视频
        .isGif(false)                                 // 是否可播放gif
        .compress(true)                               // 是否压缩
        .enableCrop(true)
        .freeStyleCropEnabled(true)
        .minimumCompressSize(100)                     // 小于100kb的图片不压缩
        .loadImageEngine(GlideEngine.createGlideEngine())
        .forResult(requestCode)
}
