/*
 * All three TextWatcher callbacks do nothing; the class is open, so a subclass or anonymous object
 * overrides only the ones it uses, as VerifyEditText does.
 */
package com.obneren.libcommon.listener

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty callbacks, so users override only the one they need.
 */
open class SimpleWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
