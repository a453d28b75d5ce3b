/*
 * The attribute overload reads the radius and side from styled attributes and hands them to the
 * numeric overload. That overload installs an outline provider that rebuilds the rounded rectangle
 * from the view's current size each time the outline is requested. It also turns on clipToOutline,
 * so drawing is cut to that shape.
 */
package com.obneren.libcommon.view

import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.obneren.libcommon.R

/**
 * 圆角裁剪: clips a view to a rounded outline, on all sides or on one side only.
 */
object ViewHelper {

    const val RADIUS_ALL = 0
    const val RADIUS_LEFT = 1
    const val RADIUS_TOP = 2
    const val RADIUS_RIGHT = 3
    const val RADIUS_BOTTOM = 4

    /**
     * Reads app:clipRadius and app:clipSide (see R.styleable.viewOutlineStrategy); a radius of 0
     * leaves the view unclipped.
     */
    fun setViewOutline(view: View, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        val array = view.context.obtainStyledAttributes(
            attrs,
            R.styleable.viewOutlineStrategy,
            defStyleAttr,
            defStyleRes
        )
        val radius = array.getDimensionPixelSize(R.styleable.viewOutlineStrategy_clipRadius, 0)
        val radiusSide = array.getInt(R.styleable.viewOutlineStrategy_clipSide, RADIUS_ALL)
        // The values are already copied into locals, so the array can be recycled before they are
        // used.
        array.recycle()
        setViewOutline(view, radius, radiusSide)
    }

    /**
     * @param radius 圆角值 in px
     * @param radiusSide RADIUS_ALL or the one side whose two corners are rounded
     */
    fun setViewOutline(view: View, radius: Int, radiusSide: Int) {
        // A radius of zero or less also undoes an earlier rounding by restoring the background
        // outline.
        if (radius <= 0) {
            view.clipToOutline = false
            view.outlineProvider = ViewOutlineProvider.BACKGROUND
            return
        }
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                // Before layout the size is zero, and the outline is left empty.
                if (width == 0 || height == 0) {
                    return
                }
                // The rounded rect reaches one radius past the sides that stay square, so only the
                // corners of the chosen side show rounded.
                var left = 0
                var top = 0
                var right = width
                var bottom = height
                // Example: a 300 by 100 view with radius 20 and RADIUS_TOP gives 0,0,300,120, so
                // only the top corners are rounded; RADIUS_ALL, and any value not listed, leaves
                // all four corners rounded.
                when (radiusSide) {
                    RADIUS_LEFT -> right += radius
                    RADIUS_TOP -> bottom += radius
                    RADIUS_RIGHT -> left -= radius
                    RADIUS_BOTTOM -> top -= radius
                }
                outline.setRoundRect(left, top, right, bottom, radius.toFloat())
            }
        }
        view.clipToOutline = true
        // Makes the view fetch its outline from the new provider now.
        view.invalidateOutline()
    }
}
