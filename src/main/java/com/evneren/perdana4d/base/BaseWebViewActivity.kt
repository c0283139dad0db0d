/*
 * Builds the web page screen from the parcelled model. onCreate inflates the layout, sets up the
 * WebView and its progress bar, then loads the url. Back presses walk the page history before
 * closing the screen. The bar is shown on each page start and hidden once progress reaches 100.
 */
package com.evneren.perdana4d.base

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebProgressBinding
import app.util.getObject
import app.util.setVisible

/**
 * The in-app web page: opens the BaseWebViewModel passed under "OBJECT", with its title in the
 * toolbar. http and https links stay in the page; other schemes go to an external app.
 */
class BaseWebViewActivity : BaseActivity() {

    private lateinit var binding: WebProgressBinding
    /**
     * Read lazily on first use; when it is null, the title is empty and no page loads.
     */
    private val model: BaseWebViewModel? by lazy { intent.getObject<BaseWebViewModel>() }

    /**
     * A string resource id wins over the plain title; with neither set the toolbar title is empty.
     */
    override val toolbarTitle: String
        get() = model?.titleId?.let { getString(it) } ?: model?.title.orEmpty()

    override val showBackButton: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebProgressBinding.inflate(layoutInflater)
        bindContent(binding)
        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadsImagesAutomatically = true
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    binding.progressBar.setVisible(newProgress < 100)
                }
            }
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.progressBar.setVisible(true)
                }

                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val scheme = request.url.scheme
                    // Returning false lets the WebView load http and https links itself.
                    if (scheme == "http" || scheme == "https") return false
                    // Other schemes go to whichever app handles them; if none does, the exception
                    // is swallowed and returning true still keeps the WebView from loading the
                    // link.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, request.url))
                    } catch (e: Exception) {
                    }
                    return true
                }
            }
        }
        val url = model?.url.orEmpty()
        if (url.isEmpty()) return
        binding.webView.loadUrl(if (Uri.parse(url).scheme == null) "https://$url" else url)
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
