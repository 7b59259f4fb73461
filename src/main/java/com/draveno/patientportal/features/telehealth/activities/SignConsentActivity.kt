/*
 * Downloads one patient's consent waiver as a PDF and shows it in a PDF viewer. From there the
 * user can sign it on a separate signing screen or decline it. onCreate wires the decline button,
 * prepares the local file path, attaches three observers to the view model and then starts the
 * download. Each observer turns a loading state into a visible progress bar with both buttons
 * disabled, and turns success or failure into a screen state. The sign button is rebound between
 * sign and retry as the state changes, and onDestroy releases the document and deletes the
 * downloaded file.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.binding.WaiverBinding
import app.portal.PatientPortalApi
import com.draveno.patientportal.R
import com.draveno.patientportal.core.LogoutManager
import com.draveno.patientportal.core.utils.MiscUtils
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.onlinecheckin.SignConsentViewModel
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import javax.inject.Inject
import okhttp3.ResponseBody

class SignConsentActivity : InjectableSignConsentActivity() {

    private lateinit var binding: WaiverBinding

    /**
     * Read on first use, and a missing extra throws. loadWaiver in onCreate reads it, so an intent
     * without this extra fails while the screen is being created.
     */
    private val patientId: String by lazy {
        intent.getStringExtra("PATIENT_ID") ?: throw IllegalArgumentException("Patient Id field is mandatory for signing consent")
    }

    /**
     * Follows the same rule as patientId: the extra is required and is checked lazily on first
     * access.
     */
    private val consentId: String by lazy {
        intent.getStringExtra("CONSENT_ID") ?: throw IllegalArgumentException("Consent Id field is mandatory for signing consent")
    }

    private val viewModel: SignConsentViewModel by viewModels()

    @Inject
    internal lateinit var viewModelFactory: PatientPortalApi

    @Inject
    internal lateinit var loadingIndicator: LogoutManager

    /**
     * Opened in showWaiver and closed in onDestroy, so one instance serves the whole life of the
     * activity.
     */
    private val pdfDocument = Document()
    private lateinit var waiverFile: File

    /**
     * Filled from the signing screen's result. showErrorDialog checks whether it is null to pick
     * its message, so once a signature has come back, errors refer to the signed waiver.
     */
    private var signatureBytes: ByteArray? = null

    /**
     * Initializes the PDF library before any Document call and fixes the waiver path under the
     * app's private files directory. The view model's download writes the file itself.
     */
    private fun setupWaiverFile() {
        MiscUtils.initPdfLibrary(this)
        val docFile = File(filesDir, "docs")
        if (!docFile.exists() || !docFile.isDirectory) docFile.mkdir()
        waiverFile = File(docFile, "waiver.pdf")
    }

    private val signClickListener = View.OnClickListener { startSignWaiver(it) }

    private fun startSignWaiver(view: View) {
        val intent = Intent(this, SignWaiverActivity::class.java)
        // The result arrives in onActivityResult, which reads the signature bytes from it.
        startActivityForResult(intent, 1)
    }

    /**
     * Hides the progress bar and re-enables the buttons first, then opens the downloaded file. Any
     * nonzero result from Open is treated as a failure.
     */
    private fun showWaiver() = setLoadingState(View.GONE, true).also {
        // A waiver that does not open as a PDF offers a retry instead of an empty viewer.
        if (pdfDocument.Open(waiverFile.absolutePath, null) != 0) {
            showRetryState()
            return@also
        }
        binding.pdfViewPager.PDFOpen(pdfDocument, 1)
        binding.signButton.setText(R.string.button_sign)
        binding.signButton.setOnClickListener(signClickListener)
    }

    private val retryClickListener = View.OnClickListener { onRetryClicked(it) }

    /**
     * Used after a failed download or an unreadable file. The sign button becomes a retry button
     * that repeats the download, and an error dialog is shown.
     */
    private fun showRetryState() = setLoadingState(View.GONE, true).also {
        binding.signButton.setText(R.string.button_retry)
        binding.signButton.setOnClickListener(retryClickListener)
        showErrorDialog()
    }

    /**
     * Used when signing fails. The document is already displayed, so the button goes back to
     * starting a new signature instead of downloading again.
     */
    private fun showSignState() = setLoadingState(View.GONE, true).also {
        binding.signButton.setText(R.string.button_sign)
        binding.signButton.setOnClickListener(signClickListener)
        showErrorDialog()
    }

    /**
     * Logs out through loadingIndicator and then hides the progress bar. declineLiveDataObserver
     * calls this on both success and failure, so any finished decline ends the session.
     */
    private fun onDeclineComplete() = loadingIndicator.startLogout(true, true, this).also {  setLoadingState(View.GONE, true) }

    /**
     * The Boolean enables or disables both buttons but does not change their visibility. For
     * example, loading passes VISIBLE and false, which shows progress and blocks taps.
     */
    private fun setLoadingState(progressVisibility: Int, buttonsAreVisible: Boolean) = with(binding) {
        progressBar.visibility = progressVisibility
        setButtonsEnabled(buttonsAreVisible)
    }

    private fun setButtonsEnabled(enable: Boolean) = with(binding) {
        signButton.isEnabled = enable
        declineButton.isEnabled = enable
    }

    /**
     * The positive button confirms and sends the decline to the view model, while the negative
     * button only closes the dialog.
     */
    private fun showDeclineDialog() = showAlertDialog(
        getString(R.string.decline_consent),
        getString(R.string.all_consents_must_be_signed),
        0,
        getString(R.string.dialog_logout_title),
        { dialog, _ -> confirmDecline(dialog) },
        getString(R.string.cancel),
        { dialog, i -> dismissDeclineDialog(dialog, i) })

    private fun confirmDecline(dialog: DialogInterface) = dialog.dismiss().also { viewModel.declineConsent(patientId, consentId) }

    private fun dismissDeclineDialog(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) = dialog.dismiss()

    /**
     * On success, returns RESULT_OK to the caller and closes. While loading, input is blocked. Any
     * other state keeps the waiver open so the user can sign again.
     */
    private val signLiveDataObserver = LiveDataObserver<Resource<ResponseBody>> {
        when {
            it.isSuccess -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            it.isLoading -> setLoadingState(View.VISIBLE, false)
            else -> showSignState()
        }
    }

    /**
     * Success opens the downloaded file, which can still fail inside showWaiver. Any other state
     * that is not loading offers a retry.
     */
    private val downloadLiveDataObserver = LiveDataObserver<Resource<ResponseBody>> {
        when {
            it.isSuccess -> showWaiver()
            it.isLoading -> setLoadingState(View.VISIBLE, false)
            else -> showRetryState()
        }
    }

    private val declineLiveDataObserver = LiveDataObserver<Resource<ResponseBody>> {
        when {
            it.isSuccess -> onDeclineComplete()
            it.isLoading -> setLoadingState(View.VISIBLE, false)
            else -> onDeclineComplete()
        }
    }

    /**
     * A null signatureBytes means nothing has been signed yet, so the download message is shown. A
     * non-null value selects the signed-waiver message.
     */
    private fun showErrorDialog() = AlertDialog.Builder(this)
            .setTitle(R.string.error_generic_unknown_error)
            .setMessage(
                    if (signatureBytes != null) R.string.error_fetching_signed_waiver else R.string.error_fetching_waiver)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(R.string.ok) { dialog, i -> dismissErrorDialog(dialog, i) }.show()

    private fun dismissErrorDialog(dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) = dialog.dismiss()

    private fun onRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) = loadWaiver()

    private fun loadWaiver() = viewModel.downloadConsentToSign(patientId, consentId, waiverFile)

    /**
     * The exit action closes the screen without asking for confirmation.
     */
    override fun showExitDialog() = finish()

    /**
     * Observers are tied to this activity's lifecycle, so they get updates only while it is active
     * and are removed when it is destroyed.
     */
    private fun observeViewModel() = with(viewModel) {
        getDownloadLiveData().observe(this@SignConsentActivity, downloadLiveDataObserver)
        getSignLiveData().observe(this@SignConsentActivity, signLiveDataObserver)
        getDeclineLiveData().observe(this@SignConsentActivity, declineLiveDataObserver)
    }

    private val onDeclineListener = View.OnClickListener { onDeclineClicked(it) }

    private fun onDeclineClicked(@Suppress("UNUSED_PARAMETER") view: View) = showDeclineDialog()

    /**
     * Only RESULT_OK is acted on. If the signature extra is missing, signatureBytes becomes null
     * and nothing is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            signatureBytes = data?.getByteArrayExtra("signature")
            signatureBytes?.also {
                viewModel.signConsent(patientId, consentId, it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before any other method uses it, so inflation happens first.
        setContentView(WaiverBinding.inflate(layoutInflater).also { binding = it }.rootView)
        setupToolbar(R.string.activity_title_waiver, false)
        binding.declineButton.setOnClickListener(onDeclineListener)
        setupWaiverFile()
        observeViewModel()
        // waiverFile is lateinit and assigned in setupWaiverFile, so the download has to start
        // after that call.
        loadWaiver()
    }

    /**
     * Detaches the viewer's adapter before closing the viewer and the document, then deletes the
     * downloaded waiver so it does not stay on disk.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.pdfViewPager.adapter = null
        binding.pdfViewPager.PDFClose()
        pdfDocument.Close()
        // On API 26 and later, Files.delete throws when the file is missing and the error is
        // logged. On older versions, the file's existence is checked first.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Files.delete(Paths.get(waiverFile.absolutePath)) }
            catch (e:Exception){
                Log.e("APPatientDebug", "file not deleted "+ e.message) }
            }
        else
        {
            if(waiverFile.exists()) waiverFile.delete()
            else Log.d("APPatientDebug", "file not exists")
        }

        Global.RemoveTmp()
    }

    companion object Launcher {

        /**
         * Launches from a fragment, so the result comes back to that fragment's onActivityResult
         * with the given request code. Both ids are stored under the extras this activity
         * requires.
         */
        fun start(fragment: Fragment, patientId: String, consentId: String, requestCode: Int) = with(fragment) {
            startActivityForResult(Intent(context, SignConsentActivity::class.java).putExtra("CONSENT_ID", consentId).putExtra("PATIENT_ID" ,patientId), requestCode)
        }
    }
}
