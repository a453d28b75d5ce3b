/*
 * Data binding adapters that turn layout attributes into view state: visibility from a boolean, a
 * nullable index or a pair of indices, checked or activated state from a pair of indices, a
 * text-change callback, and a TextView's lock icon, weight and colour from a numeric code. The
 * three image loaders share one Glide recipe: circle crop, or centre crop with dp-rounded corners,
 * or plain centre crop, sized to the layout params when both are fixed and positive. They differ
 * only in the placeholder and error image they set. The last two loaders carry no binding
 * attribute, so layouts cannot reach them.
 */
package com.obneren.standardbicycle.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obneren.libcommon.listener.SimpleWatcher
import com.obneren.libcommon.utils.PixUtils
import com.obneren.standardbicycle.APPApplication
import com.obneren.standardbicycle.R

/**
 * 设置view的隐藏或显示属性
 */
@BindingAdapter("isGone")
fun bindIsGone(view: View, isGone : Boolean) {
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}


/**
 * 左边图标
 */
@BindingAdapter("drawableStart")
fun bindDrawableStart(view: View, drawableStart : Int?){
    // Unchecked cast: binding this attribute on a view that is not a TextView throws
    // ClassCastException.
    view as TextView
    // Code 5 puts the lock icon at the start, and its bounds are set because setCompoundDrawables
    // draws with the bounds as given; any other code, null included, clears all four drawables.
    if (drawableStart == 5) {
        val lock = ContextCompat.getDrawable(APPApplication.instance().applicationContext, R.mipmap.icon_black_lock)
        lock?.setBounds(0,0,lock.minimumWidth,lock.minimumHeight)
        view.setCompoundDrawables(lock, null, null, null)
    }
    else{
        view.setCompoundDrawables(null,null,null,null)
    }
    // This exact text overrides the code and shows grey at normal weight; any other text is bold,
    // red for code 22 and dark for every other code.
    if (view.text == "工作人员审核后,帮您结束费用"){
        view.setTextColor(Color.parseColor("#999999"))
        view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)//取消粗体
    }else{
        view.typeface= Typeface.defaultFromStyle(Typeface.BOLD)//显示粗体
        if (drawableStart == 22) {
            view.setTextColor(Color.RED)
        } else {
            view.setTextColor(Color.parseColor("#151916"))
        }
    }
}



/**
 * 设置view的隐藏或显示属性
 * 0:隐藏
 * 其他:显示
 */
@BindingAdapter("turnInVisible")
fun bindIsInVisible(view: View, turnInVisible : Int?) {
    // Null leaves visibility as it was, while 0 makes the view invisible but keeps its layout
    // space.
    if (turnInVisible == null) {
        return
    }
    view.visibility = if (turnInVisible == 0) View.INVISIBLE else View.VISIBLE
}

/**
 * 绑定文本变化事件
 */
@BindingAdapter("afterTextChanged")
fun afterTextChanged(editText: EditText, action : (str : String) -> Unit) {
    // Each bind adds another watcher without removing earlier ones; the action runs from
    // onTextChanged with the new text, and null text arrives as an empty string.
    editText.addTextChangedListener(object : SimpleWatcher(){
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val str = s?.toString() ?: ""
            action(str)
        }
    })
}

/**
 * orderIndex 与 showIndex 相等时显示，否则隐藏
 */
@BindingAdapter("orderIndex", "showIndex")
fun handleVisibleTransact(textView: TextView, orderIndex : Int, showIndex : Int) {
    textView.visibility = if(orderIndex == showIndex) View.VISIBLE else View.GONE
}

/**
 * 多选按钮通过index选中
 */
@BindingAdapter("checkedIndex", "selectIndex")
fun handleShowedCheckBox(checkView : View, checkedIndex : Int, selectIndex : Int) {
    // Unequal indices clear the state only if it is set, using isChecked for a CheckBox and
    // isActivated for other views; equal indices activate a plain view but leave a CheckBox's
    // checked state untouched.
    if (checkedIndex != selectIndex) {
        if (checkView is CheckBox) {
            if (checkView.isChecked) {
                checkView.isChecked = false
            }
        } else {
            if (checkView.isActivated) {
                checkView.isActivated = false
            }
        }
    } else if (checkView !is CheckBox){
        checkView.isActivated = checkedIndex == selectIndex
    }
}

/**
 * With only these two attributes, delegates with radius 0, so the result is either a circle crop
 * or a plain centre crop.
 */
@BindingAdapter(value = ["image_url", "isCircle"], requireAll = true)
fun setStandardImageUrl(view: ImageView, imageUrl: String?, isCircle: Boolean) {
    setStandardImageUrl(view, imageUrl, isCircle, 0)
}

/**
 * With requireAll false, missing attributes arrive as defaults: a null url, false for isCircle and
 * 0 for radius.
 */
@BindingAdapter(value = ["image_url", "isCircle", "radius"], requireAll = false)
fun setStandardImageUrl(view: ImageView, imageUrl: String?, isCircle: Boolean, radius: Int) {
    val builder = Glide.with(view).load(imageUrl)

    // isCircle wins over radius; radius is only used when isCircle is false, and its corners are
    // cut after the centre crop.
    if (isCircle) {
        builder.transform(CircleCrop())
    } else if (radius > 0) {
        builder.transform(CenterCrop(), RoundedCorners(PixUtils.dp2px(radius)))
    }

    // 使用view已有的尺寸加载图片
    val layoutParams = view.layoutParams
    // Only fixed positive sizes are passed on; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 leave
    // Glide to measure the view itself.
    if (layoutParams.width > 0 && layoutParams.height > 0) {
        builder.override(layoutParams.width, layoutParams.height)
    }
    // The plain centre crop is added only when no transform was set above, so it cannot replace
    // the circle or rounded-corner transform.
    if (!isCircle && radius <= 0) {
        builder.centerCrop()
    }

    // The same image shows while loading and when the load fails.
    builder.placeholder(R.mipmap.ic_mine)
    builder.error(R.mipmap.ic_mine)
    builder.into(view)
}
/**
 * Same recipe as setStandardImageUrl but sets no placeholder or error image.
 */
fun setScanStandardImageUrl(view: ImageView, imageUrl: String?, isCircle: Boolean, radius: Int) {
    val builder = Glide.with(view).load(imageUrl)

    if (isCircle) {
        builder.transform(CircleCrop())
    } else if (radius > 0) {
        builder.transform(CenterCrop(), RoundedCorners(PixUtils.dp2px(radius)))
    }

    // 使用view已有的尺寸加载图片
    val layoutParams = view.layoutParams
    if (layoutParams.width > 0 && layoutParams.height > 0) {
        builder.override(layoutParams.width, layoutParams.height)
    }
    if (!isCircle && radius <= 0) {
        builder.centerCrop()
    }
    builder.into(view)
}



fun setStandardImageUrlByGender(view: ImageView, imageUrl: String?, isCircle: Boolean, radius: Int,iGender: Int) {
    val builder = Glide.with(view).load(imageUrl)

    if (isCircle) {
        builder.transform(CircleCrop())
    } else if (radius > 0) {
        builder.transform(CenterCrop(), RoundedCorners(PixUtils.dp2px(radius)))
    }

    // 使用view已有的尺寸加载图片
    val layoutParams = view.layoutParams
    if (layoutParams.width > 0 && layoutParams.height > 0) {
        builder.override(layoutParams.width, layoutParams.height)
    }
    if (!isCircle && radius <= 0) {
        builder.centerCrop()
    }

    // The gender code picks the placeholder and error image; a value other than 1, 2 or 3 sets
    // neither.
    if(iGender==1){//男
        builder.placeholder(R.mipmap.ic_mine)
        builder.error(R.mipmap.ic_mine)
    }else if(iGender==2){//女
        builder.placeholder(R.mipmap.icon_female)
        builder.error(R.mipmap.icon_female)
    }else if(iGender==3){//默认
        builder.placeholder(R.mipmap.icon_moren)
        builder.error(R.mipmap.icon_moren)
    }
    builder.into(view)
}
