/*
 * Click listener that passes a click to both onSingleClick overloads only when more than
 * timeInterval ms (default 1000) have passed since the last accepted click, otherwise calls
 * onFastClick; rejected clicks don't reset the timer.
 */
package com.obneren.libcommon.listener

import android.view.View

/**
 *防止快速点击
 */
abstract class CommonClickListener(timeInterval:Long=1000):View.OnClickListener {

    var lastClickTime:Long = 0
    private val timeInterval:Long

    init {
        this.timeInterval = timeInterval
    }


    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        if(currentClickTime-lastClickTime>timeInterval){
            lastClickTime = currentClickTime
            onSingleClick()
            onSingleClick(v)
        }else{
            onFastClick()
        }
    }

    protected abstract fun onSingleClick(view: View?)
    protected open fun onSingleClick(){

    }

    protected open fun onFastClick(){

    }
}
