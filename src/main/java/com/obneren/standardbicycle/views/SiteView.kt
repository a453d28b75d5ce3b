/*
 * Image view that overlays showNum as white 12sp text, centred horizontally over its drawn image,
 * and redraws whenever showNum is set.
 */
package com.obneren.standardbicycle.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.obneren.libcommon.utils.PixUtils

class SiteView(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context!!, attrs, defStyleAttr) {
    private val textPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = PixUtils.sp2px(12f).toFloat()
        color = Color.WHITE } }
    var showNum :String? = null
        set(value) {
            field = value
            // Triggers onDraw so the new label appears.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Null or blank text leaves only the image drawn by super.
        if(showNum.isNullOrBlank()){
            return
        }
        drawShowNum(canvas, showNum!!)
    }

    private fun drawShowNum(canvas: Canvas?, showNum: String) {
        val ff = textPaint.fontMetrics
        // Height spans ascent to descent. The baseline below, measuredHeight/2 - (descent -
        // height/2) - 4dp, centres that span and then lifts it. For example, ascent -11 and
        // descent 3 give height 14 and a baseline of measuredHeight/2 + 4 - 4dp.
        val height: Float = -ff.ascent + ff.descent
        //计算文字基线
        textPaint.textAlign = Paint.Align.CENTER
        //文字垂直居中后再向上偏移4dp
        canvas?.drawText(showNum, (measuredWidth / 2).toFloat(), measuredHeight/2 - (ff.descent - height/ 2  + PixUtils.dp2px(4)), textPaint)
    }
}
