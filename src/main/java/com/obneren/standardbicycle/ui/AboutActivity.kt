/*
 * Shows the about screen: the back arrow finishes the activity, and the version text is filled
 * from the package's versionName through the about_version format string.
 */
package com.obneren.standardbicycle.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity

/**
 * 关于我们: the app name and the installed version.
 */
class AboutActivity : StandardBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The version is read from this app's own package on every creation, so it always matches
        // the installed build.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.about_version, versionName)
    }
}
