/*
 * Shows one message's HTML detail in a WebView that the fragment builds in code. On the first
 * onResume, setWebview creates the WebView, adds it to the layout and sets up its clients. Then
 * getData picks the message id and read flag, either from a ReceivePushBean in the arguments or
 * from the navigation args, and fetches the detail off the main thread. It loads the returned HTML
 * and title into the view. Both client classes hold the fragment only weakly, and onDestroyView
 * destroys the WebView.
 */
package com.obneren.standardbicycle.ui.rent.personaldata

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.obneren.standardbicycle.R
import com.obneren.standardbicycle.base.BaseFragment
import com.obneren.standardbicycle.base.toast
import com.obneren.standardbicycle.data.MessageDetailReq
import com.obneren.standardbicycle.data.reqandresp.push.ReceivePushBean
import com.obneren.standardbicycle.httprequest.network.RentNetwork

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebViewFragment : BaseFragment() {

    /**
     * myid and isRead are set by getData and copied into the MessageDetailReq it sends.
     */
    var myid: Int = 0
    var isRead: Int = 0
    var webView: WebView? = null
    private val args: WebViewFragmentArgs by navArgs()
    /**
     * isfirst makes setup and the request run once per fragment instance, not on every resume.
     */
    private var isfirst: Boolean = true
    /**
     * ben is non-null only when newInstance supplied a push bean, and it also decides what the
     * back button does.
     */
    private var ben: ReceivePushBean? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_webview, container,
            false
        )
    }


    override fun onResume() {
        super.onResume()
        // setWebview must run before getData, because the coroutine writes its result into
        // webView. showLoading(true) here is matched by showLoading(false) at the end of that
        // coroutine.
        if (isfirst) {
            isfirst = false
            setWebview() // 设置webview
            showLoading(true)// 显示progresslayout
            getData() // 请求网络数据
        }


    }

    fun getData() {
        ben = arguments?.getParcelable<ReceivePushBean>("MESSAGEDETAIL")
        if(ben!=null) {
            // stringId is parsed with toInt, so a null or non-numeric id throws here. A message
            // opened from a push is always requested with isRead 0.
            myid = ben!!.stringId!!.toInt()
            isRead = 0
        }else{
            myid = args.id
            isRead = args.isRead
        }

        lifecycleScope.launch {
            // withContext runs the network call on the IO dispatcher, and the code after it
            // resumes in lifecycleScope, so the view updates below happen on the main thread.
            var pair = withContext(Dispatchers.IO) {
                val messageDetailReq = MessageDetailReq()
                messageDetailReq.id = myid
                messageDetailReq.isRead = isRead
                RentNetwork.getInstance().messageDetail(messageDetailReq)
            }
            // first carries the response, whose resData supplies the HTML content and title.
            // second carries a message that is toasted, and both are handled independently.
            pair?.first?.resData?.let {
                webView?.loadDataWithBaseURL(null,it.content,"text/html", "UTF-8", null)
                val mTextView: TextView = requireView().findViewById(R.id.mTextView)
                mTextView.text=it.title
            }

            pair?.second?.let {
                toast(it)
            }
            // 此处相当于showContent
            showLoading(false)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView goes with the view, so its native memory is released here.
        webView?.destroy()
        // Clearing the field makes the clients' later webView?.loadUrl calls do nothing.
        webView = null
    }

    fun setWebview() {
        // The WebView is built from the application context and inserted at index 0 of
        // mLinearLayout. A height of 0 with weight 1 makes it fill the space its siblings leave.
        webView = context?.applicationContext?.let { WebView(it) }
        webView?.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            0, 1.0f
        )
        val mLinearLayout: LinearLayout = requireView().findViewById(R.id.mLinearLayout)
        mLinearLayout.addView(webView, 0)
        val s = webView!!.settings
        s.domStorageEnabled = true
        // With LOAD_NO_CACHE, content is always fetched from the network. With
        // MIXED_CONTENT_NEVER_ALLOW, secure pages never load insecure sub-resources.
        s.cacheMode = WebSettings.LOAD_NO_CACHE
        s.userAgentString = "XC_webkit_android"
        s.javaScriptEnabled = true
        s.setPluginState(WebSettings.PluginState.ON)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        webView!!.settings.blockNetworkImage = false
        webView?.webViewClient = MyWebViewClient(this)
        webView?.webChromeClient = MyWebChromeClient(this)

        val ivBack: ImageView = requireView().findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            // With a push bean the fragment was opened through newInstance, so the host activity
            // is finished instead of popping the navigation stack.
            if(ben!=null){
                activity?.finish()
            }else {
                findNavController().navigateUp()
            }

        }
    }

    class MyWebViewClient constructor(webViewFragment: WebViewFragment) :
        WebViewClient() {

        /**
         * The weak reference keeps the WebView's client from holding the fragment alive.
         */
        private var webviewActivityWeakReference: WeakReference<WebViewFragment>? = null

        init {
            webviewActivityWeakReference = WeakReference(webViewFragment)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // 证书校验失败时不继续加载
            handler?.cancel()
            super.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true claims the navigation. The URL is then loaded into the fragment's own
            // WebView, and nothing happens if the fragment has already been collected.
            val url: String? = request?.url?.toString()
            if (url != null) {
                val reference = webviewActivityWeakReference?.get()
                reference?.webView?.loadUrl(url)
            }

            return true
        }

        /**
         * This older String-based callback applies the same in-place loading rule.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            if (url != null) {
                val reference = webviewActivityWeakReference?.get()
                reference?.webView?.loadUrl(url)
            }

            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }


    }

    /**
     * The chrome client holds the fragment weakly, like MyWebViewClient.
     */
    class MyWebChromeClient constructor(webViewFragment: WebViewFragment) :
        WebChromeClient() {
        private var webviewActivityWeakReference: WeakReference<WebViewFragment>? = null

        init {
            webviewActivityWeakReference = WeakReference(webViewFragment)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            val reference = webviewActivityWeakReference?.get()
            // Returning true tells the WebView that this client handles the file chooser request.
            return true
        }


        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)

        }


        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val reference = webviewActivityWeakReference?.get()
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    companion object {
        // 使用newInstance去创建方法，参数在bandle中
        fun newInstance(pushBean: ReceivePushBean): WebViewFragment {
            val args = Bundle()
            val fragment = WebViewFragment()
            args.putParcelable("MESSAGEDETAIL",pushBean)
            fragment.arguments=args
            return fragment
        }
    }


}
