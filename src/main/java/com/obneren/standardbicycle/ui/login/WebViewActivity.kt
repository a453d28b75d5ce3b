/*
 * Loads the address from the "url" extra into a WebView with JavaScript and DOM storage on, shows
 * each page's own title in the header, and handles back by walking the page history first. A
 * missing extra leaves the view empty. The WebView is destroyed in onDestroy before the activity's
 * own teardown.
 */
package com.obneren.standardbicycle.ui.login

import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.StandardBaseActivity

/**
 * Shows the web page given by the extra "url": the service agreement and the privacy policy.
 */
class WebViewActivity : StandardBaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        webView = findViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书校验失败时不继续加载
                handler?.cancel()
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Each new page title replaces the header text; a null title clears it.
                tvTitle.text = title
            }
        }
        // The back arrow goes through onBackPressed, so it steps back through the page history
        // just like the system back key.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // Pages opened inside the agreement go back first; the first page closes the screen.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }
}
