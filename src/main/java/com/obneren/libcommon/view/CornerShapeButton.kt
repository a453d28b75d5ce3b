/*
 * Builds a button background from three CornerShapeDrawables (normal, pressed and disabled) and
 * combines them in a StateListDrawable. The init block reads colours and the corner radius from
 * styled attributes, then makeBackgroundDrawable creates the drawables. The view has no size yet,
 * so their rects start at zero, and onSizeChanged resizes all three later. The background itself
 * is applied in a posted runnable after construction.
 */
package com.obneren.libcommon.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.obneren.libcommon.R

/**
 * 自定义 圆角按钮
 */
class CornerShapeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var colorNormal: Int = 0
    private var colorStrokeNormal: Int = 0
    private var colorDisabled: Int = 0
    private var colorStrokeDisable: Int = 0
    private var cornerRadius: Float = 0f
    private var bgDrawableNormal: CornerShapeDrawable? = null
    private var bgDrawablePressed: CornerShapeDrawable? = null
    private var bgDrawableDisabled: CornerShapeDrawable? = null

    init {

        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.CornerShapeButton,
            defStyleAttr,
            0
        )
        // The fill colour falls back to R.color.white when bgNormalColor is not set.
        colorNormal = array.getColor(
            R.styleable.CornerShapeButton_bgNormalColor,
            getColor(R.color.white)
        )
        // A stroke colour of 0 means the normal drawable gets no border.
        colorStrokeNormal = array.getColor(R.styleable.CornerShapeButton_strokeNormalColor, 0)
        colorDisabled = array.getColor(
            R.styleable.CornerShapeButton_bgUnableColor,
            getColor(R.color.gray)
        )
        colorStrokeDisable = array.getColor(R.styleable.CornerShapeButton_strokeUnableColor, 0)
        // The radius is read as whole pixels; 0 gives square corners.
        cornerRadius =
            array.getDimensionPixelSize(R.styleable.CornerShapeButton_rectCorner, 0).toFloat()
        makeBackgroundDrawable()
        array.recycle()

    }

    private fun makeBackgroundDrawable() {

        bgDrawableNormal = CornerShapeDrawable(colorNormal, colorStrokeNormal, cornerRadius).apply {
            setRect(width, height)
        }
        // The pressed colour keeps the RGB of the normal colour and sets its alpha to 0x50, so
        // 0xFF2196F3 becomes 0x502196F3. A stroke colour of 0 becomes 0x50000000, so the pressed
        // drawable draws a border even when the normal one has none.
        bgDrawablePressed = CornerShapeDrawable(
            colorNormal and 0x00ffffff or 0x50000000,
            colorStrokeNormal and 0x00ffffff or 0x50000000,
            cornerRadius
        ).apply {
            setRect(width, height)
        }
        bgDrawableDisabled = CornerShapeDrawable(colorDisabled, colorStrokeDisable, cornerRadius).apply {
            setRect(width, height)
        }
        // The first matching state set wins: enabled and not pressed, then enabled and pressed,
        // then disabled.
        val bgDrawable = StateListDrawable()
        bgDrawable.addState(
            intArrayOf(
                android.R.attr.state_enabled,
                -android.R.attr.state_pressed
            ),
            bgDrawableNormal
        )
        bgDrawable.addState(
            intArrayOf(
                android.R.attr.state_enabled,
                android.R.attr.state_pressed
            ),
            bgDrawablePressed
        )
        bgDrawable.addState(
            intArrayOf(-android.R.attr.state_enabled),
            bgDrawableDisabled
        )
        // Posted, so the background is set on a later pass of the message loop instead of inside
        // the constructor.
        post {
            setBackgroundDrawable(bgDrawable)
        }
    }

    /**
     * The drawables are made before the button has a size, so they take each new size here.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bgDrawableNormal?.setRect(w, h)
        bgDrawablePressed?.setRect(w, h)
        bgDrawableDisabled?.setRect(w, h)
    }
}
