/*
 * A LinearLayout that passes its XML attributes and default style values to ViewHelper at
 * construction for a rounded outline.
 */
package com.obneren.libcommon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 自定义 圆角布局
 */
class CornerLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
   init {
       ViewHelper.setViewOutline(this, attrs, defStyleAttr, defStyleRes)
    }
}
