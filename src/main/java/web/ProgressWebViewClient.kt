/*
 * Drives a WebProgressBar from WebView events: loading is shown when the client is created and
 * stopped when a page finishes, and an error is shown when a resource fails to load.
 */
package web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import listeners.WebProgressBar

class ProgressWebViewClient(private var webProgressBar: WebProgressBar) : WebViewClient() {

	init {
		webProgressBar.showLoading()
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		webProgressBar.stopLoading()
	}

	override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
		webProgressBar.showError("Could not load the resource, please try again later")
	}

	/**
	 * Each link is loaded in this same WebView. Returning true tells the WebView that the load is
	 * already handled.
	 */
	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		view?.loadUrl(request?.url.toString())
		return true
	}
}
