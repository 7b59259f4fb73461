/*
 * Builds an image loader that sends the session cookies with each image request, and shows two
 * alert dialogs from custom layouts. The welcome dialog shows the user's welcome text and a firm
 * logo fetched through that loader, and calls the caller's listener when the OK button is pressed.
 * The disclaimer dialog can only be closed by its button, which opens the provider screen and can
 * also finish the calling activity.
 */
package com.draveno.patientportal.core.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiHostManager
import app.portal.AppPreferences
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.features.telehealth.activities.ProviderActivity
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Each call makes a new OkHttp client. The interceptor reads cookiesAsString each time a request
 * is sent, not once at build time, so cookies that change later are still sent; header() replaces
 * any Cookie header already on the request.
 */
fun buildPicasso(context: Context, sessionDataSource: AppPreferences): Picasso {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val newRequest: Request = chain.request().newBuilder()
                .header("Cookie", sessionDataSource.cookiesAsString)
                .build()
            chain.proceed(newRequest)
        }
        .build()
    // OkHttp3Downloader sends the loader's fetches through the client above, so each image request
    // carries the Cookie header.
    return Picasso.Builder(context).downloader(OkHttp3Downloader(client)).build()
}

/**
 * The welcome and telehealth dialogs, under the name their Java and Kotlin callers use.
 */
object DialogExtensions {
    @JvmStatic
    fun showWelcomeDialog(
        context: Context,
        listener: DialogInterface.OnDismissListener?,
        sessionDataSource: AppPreferences
    ) {
        // The flag is reset on every call, even when the text check below shows no dialog.
        LoginPreferences.setWelcomeMessageShown(context, false)

        val welcomeText = sessionDataSource.myInfo?.welcomeText
        // When the welcome text is null or empty, no dialog is shown and the listener is never
        // called.
        if (!welcomeText.isNullOrEmpty()) {
            val builder = AlertDialog.Builder(context).apply {
                setView(R.layout.dialog_welcome_message)
                setCancelable(true)
            }
            val dialog = builder.create()
            // show() comes before the findViewById calls below, because the layout passed to
            // setView is only attached once the dialog is created and shown.
            dialog.show()

            dialog.findViewById<TextView>(R.id.welcome_message).text = welcomeText

            val logoView = dialog.findViewById<ImageView>(R.id.welcome_firm_logo)
            // If the host is null, the safe-call chain gives a null URL. Otherwise addPathSegments
            // splits the string on '/' and adds each segment after the host's own path.
            val logoUrl = ApiHostManager.host
                ?.newBuilder()
                ?.addPathSegments("ema/ws/v3/firm/logo/HEADER")
                ?.build()
                ?.toString()
            val picasso = buildPicasso(context, sessionDataSource)
            // Each dialog has its own loader, which is shut down on any dismissal. That includes
            // back-press, since the dialog is cancelable. The caller's listener only runs through
            // the OK button.
            dialog.setOnDismissListener { picasso.shutdown() }
            picasso
                .load(logoUrl)
                .resize(600, 600)
                .centerInside()
                .into(logoView)
            dialog.findViewById<Button>(R.id.action_ok_button).setOnClickListener {
                dismissDialog(dialog, listener, it)
            }
        }
    }
    /**
     * Dismissing first also fires the dialog's own dismiss listener, which shuts down the loader.
     * After that, the caller's optional listener gets the same dialog.
     */
    private fun dismissDialog(
        dialog: AlertDialog,
        listener: DialogInterface.OnDismissListener?,
        view: View
    ) {
        dialog.dismiss()
        listener?.onDismiss(dialog)
    }

    @JvmStatic
    fun showTelehealthDisclaimer(context: Context, finishActivity: Boolean) {
        val builder = AlertDialog.Builder(context).apply {
            setView(R.layout.dialog_title_text_one_button)
            // Not cancelable, so back-press and outside touches are ignored; the button is the
            // only way out.
            setCancelable(false)
        }
        val dialog = builder.create()
        dialog.show()
        val dialogTitle = dialog.findViewById<TextView>(R.id.dialog_title).apply {
            text = context.getString(R.string.telehealth_disclaimer_title)
        }
        val dialogMessage = dialog.findViewById<TextView>(R.id.dialog_text).apply {
            text = context.getString(R.string.telehealth_disclaimer_text)
        }
        dialog.findViewById<Button>(R.id.dialog_action_button).apply {
            setOnClickListener {
                dismissContinueDialog(dialog, context, finishActivity, it)
            }
            text = context.getString(R.string.continue_text)
        }
    }

    private fun dismissContinueDialog(
        dialog: AlertDialog,
        context: Context,
        finishActivity: Boolean,
        view: View
    ) {
        dialog.dismiss()
        val telehealthIntent = Intent(context, ProviderActivity::class.java)
        context.startActivity(telehealthIntent)
        // The finish flag only takes effect when the context is an Activity; for any other context
        // it is ignored.
        if (finishActivity && context is Activity) {
            context.finish()
        }
    }
}
