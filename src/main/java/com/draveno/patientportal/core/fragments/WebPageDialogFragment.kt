/*
 * Shows a web page full screen inside a dialog, with a progress view until loading ends.
 * newInstance stores the URL in the arguments, and onCreateView inflates the layout and binds the
 * web, dismiss and progress views. onStart stretches the dialog window, and onViewCreated reads
 * the URL back and starts loading it. The lateinit view fields are set only in onCreateView, so
 * every method that touches them needs that step to have run first.
 */
package com.draveno.patientportal.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.draveno.patientportal.R

/**
 * Full screen fragment dialog used for displaying Web pages within the application.
 */
class WebPageDialogFragment : DialogFragment() {

    private lateinit var webView: WebView
    private lateinit var dismissView: View
    private lateinit var loadingView: View

    companion object {
        fun newInstance(webLinkKey: String): WebPageDialogFragment {
            val webPageDialogDisplayer = WebPageDialogFragment()
            val args = Bundle()
            // The key must match the one read in onViewCreated, or the URL is not found there.
            args.putString("WEB_LINK_KEY", webLinkKey)
            webPageDialogDisplayer.arguments = args
            return webPageDialogDisplayer
        }
    }

    private fun bindDismissButton() {
        dismissView.setOnClickListener { dismiss() }
    }

    /**
     * This reads a lateinit field, so calling it before onCreateView throws.
     */
    fun setLoadingVisible(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        loadingView.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webPageDialogDisplayerView = inflater.inflate(R.layout.web_page_fragment_dialog_displayer, container, false)
        webView = webPageDialogDisplayerView.findViewById(R.id.web_view)
        dismissView = webPageDialogDisplayerView.findViewById(R.id.dismiss_button)
        loadingView = webPageDialogDisplayerView.findViewById(R.id.progress)
        bindDismissButton()
        return webPageDialogDisplayerView
    }

    override fun onStart() {
        super.onStart()
        // This is set in onStart because the dialog window exists by then, and MATCH_PARENT in
        // both directions makes the dialog fill the screen.
        dialog?.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            val webUrl = bundle["WEB_LINK_KEY"] as String

            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    setLoadingVisible(false)
                }
            }
            webView.settings.javaScriptEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.loadUrl(webUrl)
            // loadUrl returns before the page loads, so the progress view is shown here and is
            // hidden later by onPageFinished.
            setLoadingVisible(true)
        }
    }
}
