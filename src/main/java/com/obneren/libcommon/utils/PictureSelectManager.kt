/*
 * Launches the PictureSelector library to pick a single still image, from the gallery or the
 * camera, hosted by an Activity or a Fragment. The result is delivered to that host under the
 * given requestCode. All four entry points share the same settings: one image only, no GIFs, no
 * cropping, no video preview, compression on with minimumCompressSize 50, and Glide as the image
 * engine through GlideEngine. The Activity and Fragment variants differ only in what is passed to
 * PictureSelector.create, which decides which host receives the result.
 */
package com.obneren.libcommon.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

object PictureSelectManager {

    /**
     * Gallery path limited to images; large-image preview is left at the library default here,
     * unlike useCamera.
     */
    fun useAlbum(activity: Activity, requestCode: Int){
        PictureSelector.create(activity)
            //设置 mimeType 图片还是视频
            .openGallery(PictureMimeType.ofImage())
            //压缩
            .compress(true)
            //视频播放
            .previewVideo(false)
            .isGif(false)
            //裁剪
            .enableCrop(false)
            //压缩图片大小
            .minimumCompressSize(50)
            //最大选择数量
            .maxSelectNum(1)
            //SINGLE-单选，MULTIPLE-多选
            .selectionMode(PictureConfig.SINGLE)
            //指定网络图片加载框架
            .loadImageEngine(GlideEngine.createGlideEngine())
            //结果回调
            .forResult(requestCode)
    }

    /**
     * Same settings as the Activity version; the picked image is returned to this fragment.
     */
    fun useAlbum(fragment: Fragment, requestCode: Int){
        PictureSelector.create(fragment)
            //设置 mimeType 图片还是视频
            .openGallery(PictureMimeType.ofImage())
            //压缩
            .compress(true)
            //视频播放
            .previewVideo(false)
            .isGif(false)
            //裁剪
            .enableCrop(false)
            //压缩图片大小
            .minimumCompressSize(50)
            //最大选择数量
            .maxSelectNum(1)
            //SINGLE-单选，MULTIPLE-多选
            .selectionMode(PictureConfig.SINGLE)
            //指定网络图片加载框架
            .loadImageEngine(GlideEngine.createGlideEngine())
            //结果回调
            .forResult(requestCode)
    }

    /**
     * Camera path: takes one photo via openCamera and also turns off large-image preview; the host
     * reads the photo from its result callback under requestCode.
     */
    fun useCamera(activity: Activity, requestCode: Int){
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            //SINGLE-单选，MULTIPLE-多选
            .selectionMode(PictureConfig.SINGLE)
            //最大选择数量
            .maxSelectNum(1)
            //是否可预览大图
            .previewImage(false)
            //是否可预览视频
            .previewVideo(false)
            //动图
            .isGif(false)
            //是否压缩
            .compress(true)
            //是否剪切
            .enableCrop(false)
            //压缩大小
            .minimumCompressSize(50)
            //指定网络图片加载框架
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
    }

    /**
     * Same settings as the Activity camera version; the photo is returned to this fragment.
     */
    fun useCamera(fragment: Fragment, requestCode: Int){
        PictureSelector.create(fragment)
            .openCamera(PictureMimeType.ofImage())
            //SINGLE-单选，MULTIPLE-多选
            .selectionMode(PictureConfig.SINGLE)
            //最大选择数量
            .maxSelectNum(1)
            //是否可预览大图
            .previewImage(false)
            //是否可预览视频
            .previewVideo(false)
            //动图
            .isGif(false)
            //是否压缩
            .compress(true)
            //是否剪切
            .enableCrop(false)
            //压缩大小
            .minimumCompressSize(50)
            //指定网络图片加载框架
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(requestCode)
    }

}
