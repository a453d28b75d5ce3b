/*
 * Callback that receives the entered text once input is finished.
 */
package com.obneren.libcommon.view

/**
 * 输入框输入完回调
 */
interface OnInputFinishListener {

    fun onInputFinished(inputText: String)

}
