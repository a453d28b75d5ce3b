/*
 * Test screen that hosts a VerifyEditText and reacts when its input is finished.
 */
package com.obneren.standardbicycle.test

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.obneren.libcommon.view.OnInputFinishListener
import com.obneren.libcommon.view.VerifyEditText
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.toast

class TestActivity : AppCompatActivity(), OnInputFinishListener {

    private lateinit var verifyEditText: VerifyEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        verifyEditText = findViewById(R.id.verify_editText)

        // The view is given this anonymous listener rather than the activity, so finished input is
        // logged and shown as a toast. this@TestActivity is needed because plain this here refers
        // to the listener.
        verifyEditText.onInputFinishListener = object : OnInputFinishListener {
            override fun onInputFinished(s: String) {
                Log.e("TestOnInputFinished", "onInputFinished--${s}")
                this@TestActivity.toast(s)
            }
        }

    }

    override fun onInputFinished(s: String) {
        Log.e("TestActivity", "onInputFinished--${s}")
    }

}
