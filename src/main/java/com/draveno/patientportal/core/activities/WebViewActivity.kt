/*
 * Shows one web page in a `WebView`, taking the address from the `urlToLoad` intent extra. A
 * `ProgressWebViewClient` drives the page's progress and errors, and an inline listener maps those
 * callbacks to this screen's progress bar and snackbar.
 */
package com.draveno.patientportal.core.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.draveno.patientportal.R
import app.binding.WebViewBinding
import listeners.WebProgressBar
import web.ProgressWebViewClient

class WebViewActivity : WebViewBaseActivity() {
    private lateinit var webView: WebView
    lateinit var container: ConstraintLayout
    lateinit var progressBar: ProgressBar
    private lateinit var webClient: ProgressWebViewClient
    private lateinit var binding: WebViewBinding
    private lateinit var webProgressListener: WebProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        container = findViewById(R.id.webview_container)
        progressBar = findViewById(R.id.progress)

        // This adapts the client's callbacks to this screen's views, so `container` and
        // `progressBar` must be found before the client is created.
        webProgressListener = object : WebProgressBar {
            override fun showLoading() {
                progressBar.visibility = View.VISIBLE
            }

            override fun stopLoading() {
                progressBar.visibility = View.GONE
            }

            override fun showError(message: String) {
                showDefaultSnackbar(container, message)
            }
        }
        webClient = ProgressWebViewClient(webProgressListener)

        webView = binding.webView
        webView.webViewClient = webClient

        val urlToLoad = intent.extras?.getString("urlToLoad")
        // A null or blank address loads nothing and only shows a snackbar, leaving the page empty.
        if (urlToLoad.isNullOrBlank()) {
            showDefaultSnackbar(container, "Document not available")
        } else {
            webView.loadUrl(urlToLoad)
        }

        // The handout title and up navigation are applied whether or not a page was loaded.
        applyActionBar(getString(R.string.education_handout_title), true)
    }
}
