/*
 * Compound view that, when created with XML attributes, reads its styled values into fields,
 * inflates scan_button_layout as its child and applies size, background, padding and text styling
 * to it. All attribute reading happens in init, which then calls initViews, so initViews sees the
 * final field values. Without attrs nothing is read or inflated and the view stays empty. Most
 * sizes fall back to dp or sp defaults converted to pixels through PixUtils.
 */
package com.obneren.standardbicycle.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.obneren.libcommon.utils.PixUtils
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.getColor

/**
 * 带图标，有文本按钮的默认布局
 */
class ComposeButtonView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes
) {

    private var leftImageSrc: Drawable?= null

    private var imageTextPadding: Int = 0

    private var imageHeight: Int = 0

    private var imageWidth: Int = 0

    private var rightTextSize: Float = 0f

    private var rightTextColor: Int = 0

    private var rightText:String? = null

    private var viewPaddingLeft: Int = 0

    private var viewPaddingRight: Int = 0

    private var viewWidth: Int = 0

    private var viewHeight:Int = 0

    private var viewBackground: Drawable? = null

    init {
        attrs?.run {
            // Only defStyleAttr is passed for default styling; the defStyleRes constructor
            // argument is not used here.
            val ta = context?.obtainStyledAttributes(this, R.styleable.ComposeButtonView, defStyleAttr, 0)!!

            leftImageSrc = ta.getDrawable(R.styleable.ComposeButtonView_left_image_src)

            imageTextPadding = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_imageTextPadding,
                PixUtils.dp2px(10))

            imageHeight = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_image_height,
                PixUtils.dp2px(20))

            imageWidth = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_image_width,
                PixUtils.dp2px(20))

            rightTextSize = ta.getDimension(R.styleable.ComposeButtonView_rightTextSize,
                PixUtils.sp2px(14f).toFloat()
            )

            // Falls back to the color_151916 resource when the attribute is absent.
            rightTextColor = ta.getColor(R.styleable.ComposeButtonView_rightTextColor,
                getColor(R.color.color_151916)
            )

            rightText = ta.getString(R.styleable.ComposeButtonView_rightText)

            viewPaddingLeft = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_viewLeftPadding,
                PixUtils.dp2px(20)
            )

            viewPaddingRight = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_viewRightPadding,
                PixUtils.dp2px(20)
            )

            // Zero means unset: initViews then keeps the inflated layout's own width and height.
            viewWidth = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_viewWidth, 0)

            viewHeight = ta.getDimensionPixelSize(R.styleable.ComposeButtonView_viewHeight, 0)

            viewBackground = ta.getDrawable(R.styleable.ComposeButtonView_viewBackground)

            // Recycled once every value is copied into fields, before initViews reads them.
            ta.recycle()

            initViews()
        }
    }


    private fun initViews(){
        // Inflated with no parent, then added to this view at full width and wrap-content height.
        val view = LayoutInflater.from(context).inflate(R.layout.scan_button_layout, null).also {
            addView(it, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1))
        }
        val layout = view.findViewById<ConstraintLayout>(R.id.bt_root)
        val textView = view.findViewById<TextView>(R.id.tv_text)

        //根布局
        layout.layoutParams.run {
            // A nonzero viewWidth overrides the width from bt_root's XML.
            if (viewWidth != 0 ) width = viewWidth
        }

        //总得布局
        layout.layoutParams.let { lp ->

            if (viewHeight != 0) lp.height = viewHeight

            if (viewWidth != 0 ) lp.width = viewWidth

            viewBackground?.also {
                // The drawable goes on this outer view, not on bt_root, because background here
                // resolves to ComposeButtonView.
                background = viewBackground
            }
            // Horizontal padding is also applied to this outer view, and its existing top and
            // bottom padding are kept.
            setPadding(viewPaddingLeft, this.paddingTop, viewPaddingRight, this.paddingBottom)
        }
        //文字部分
        textView.run {
            setTextColor(rightTextColor)
            // The size is already in pixels from getDimension, so PX units stop it from being
            // scaled again as sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,rightTextSize)
            text = rightText?: ""
            // Only for this exact caption are tv_text's compound drawables removed; any other
            // caption keeps the drawables from the layout.
            if (rightText == "有未支付的订单,去查看") {
                setCompoundDrawables(null, null, null, null)
            }
        }

    }
}
