/*
 * Draws a filled rectangle with an optional 1dp border, and rounds its corners when the radius is
 * non-zero. The paints are built once in init. setRect must be called with the target size before
 * drawing, because both rects start empty and the drawable's bounds are never read. When there is
 * a border, the fill rect is inset by the stroke width inside the outer border rect.
 */
package com.obneren.libcommon.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.obneren.libcommon.utils.PixUtils

class CornerShapeDrawable @JvmOverloads constructor(
    private var bgColor: Int = Color.parseColor("#ffffff"),
    private var strokeColor: Int = 0,
    private var radius: Float = 0f
) : Drawable() {

    private var backgroundPaint: Paint? = null
    private var strokePaint: Paint? = null
    private var innerRectF: RectF? = null
    /**
     * The outer rect exists only when there is a stroke, which is why draw checks strokePaint
     * before using it.
     */
    private var rectF: RectF? = null

    init {
        val backgroundPaint = Paint()
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = bgColor
        this.backgroundPaint = backgroundPaint
        // Only a stroke colour of exactly 0 skips creating the border paint and the outer rect.
        if (strokeColor != 0) {
            val strokePaint = Paint()
            strokePaint.style = Paint.Style.STROKE
            strokePaint.isAntiAlias = true
            strokePaint.strokeWidth = PixUtils.dp2px(1).toFloat()
            strokePaint.color = strokeColor
            rectF = RectF()
            this.strokePaint = strokePaint
        }
        this.innerRectF = RectF()
    }

    override fun draw(canvas: Canvas) {
        // A radius of 0 draws plain rectangles; otherwise the fill and the border use the same
        // radius.
        if (radius == 0f) {
            canvas.drawRect(innerRectF!!, backgroundPaint!!)
            if (this.strokePaint != null) {
                canvas.drawRect(rectF!!, strokePaint!!)
            }
        } else {
            canvas.drawRoundRect(innerRectF!!, radius, radius, backgroundPaint!!)
            if (this.strokePaint != null) {
                canvas.drawRoundRect(rectF!!, radius, radius, strokePaint!!)
            }
        }

    }

    /**
     * Setting alpha on each paint replaces the alpha part of its colour.
     */
    override fun setAlpha(alpha: Int) {
        if (backgroundPaint != null) {
            backgroundPaint?.alpha = alpha
        }

        if (strokePaint != null) {
            strokePaint?.alpha = alpha
        }
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (backgroundPaint != null) {
            backgroundPaint?.colorFilter = colorFilter
        }

        if (strokePaint != null) {
            strokePaint?.colorFilter = colorFilter
        }
        invalidateSelf()
    }

    /**
     * Always reported as translucent, whatever the colours.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * For example, with a stroke where 1dp is 3px, a 100x40 size gives an inner rect of 3,3–97,37
     * and an outer rect of 0,0–100,40. Without a stroke, the inner rect is 0,0–width,height.
     */
    fun setRect(width: Int, height: Int) {
        val strokeWidth = PixUtils.dp2px(1)

        innerRectF?.left = if (strokeColor == 0) 0f else strokeWidth.toFloat()
        innerRectF?.top = if (strokeColor == 0) 0f else strokeWidth.toFloat()
        innerRectF?.right = if (strokeColor == 0) width.toFloat() else (width - strokeWidth).toFloat()
        innerRectF?.bottom =
            if (strokeColor == 0) height.toFloat() else (height - strokeWidth).toFloat()

        rectF?.left = 0f
        rectF?.top = 0f
        rectF?.right = width.toFloat()
        rectF?.bottom = height.toFloat()

    }
}
