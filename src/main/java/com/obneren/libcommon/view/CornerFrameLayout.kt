/*
 * A FrameLayout that passes itself to ViewHelper for a corner outline, first from its XML
 * attributes and default style at construction, and later from the radius and sides given to
 * setViewOutline.
 */
package com.obneren.libcommon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 自定义 圆角布局
 */
class CornerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
   init {
       ViewHelper.setViewOutline(this, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * 设置 View 的 圆角
     * @param radius 圆角值
     * @param radiusSide 带圆角的边
     *
     */
    fun setViewOutline(radius: Int, radiusSide: Int) {
        ViewHelper.setViewOutline(this, radius, radiusSide )
    }
}
