/*
 * Forwards to the toast extensions on Context and Fragment, so each call shows what the extension
 * itself would show.
 */
package com.obneren.standardbicycle.base

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * 两个参数形式的toast，与BaseExtends中的扩展函数toast相同
 */
fun toast(context: Context, content: String) {
    context.toast(content)
}

fun toast(fragment: Fragment, content: String) {
    fragment.toast(content)
}
