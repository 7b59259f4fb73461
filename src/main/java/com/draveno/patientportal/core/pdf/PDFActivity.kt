/*
 * Shows PDF bytes supplied by a presenter in a paging viewer, and lets the user save them through
 * the system document picker. Subclasses supply the presenter, the screen title and the listeners.
 * onCreate either asks for storage permission or starts the download. reloadPdf reopens the viewer
 * from presenter.pdfData. The save location chosen by the user comes back in onActivityResult,
 * where it is opened as an output stream and passed to presenter.saveToFile.
 */
package com.draveno.patientportal.core.pdf

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.core.utils.MiscUtils
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import com.radaee.view.PDFViewPager
import contract.PdfView
import view.DocumentView

/**
 * Base activity that shows a PDF document and lets the user save it to the device.
 */
abstract class PDFActivity<P : DocumentView, V : PdfView> : BaseActivity(), PdfView {

    /**
     * Set by the subclass in injectDependencies; onCreate reads it right afterwards, so leaving it
     * unassigned there makes the first access throw.
     */
    lateinit var presenter: P
    private lateinit var container: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var pdfViewPager: PDFViewPager
    /**
     * Created empty in bindViews and refilled from memory on every reloadPdf.
     */
    private lateinit var pdfDocument: Document

    abstract val screenTitle: String
    abstract fun injectDependencies()
    abstract fun initListeners()

    private fun requestStoragePermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST_CODE)
    }

    private fun hasStoragePermission() = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Asks the system picker for a new PDF file, suggesting presenter.fileName as its name; the
     * picked location returns to onActivityResult under CREATE_REQUEST_CODE.
     */
    private fun launchSaveDocument() {
        Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_TITLE, presenter.fileName)
        }.let {
            startActivityForResult(it, CREATE_REQUEST_CODE)
        }
    }

    private fun bindViews() {
        container = findViewById(R.id.pdf_container)
        progressBar = findViewById(R.id.progress)
        pdfViewPager = findViewById(R.id.radaee_pdf_viewpager)
        pdfDocument = Document()
    }

    override fun onSaveRequested() {
        launchSaveDocument()
    }

    override fun reloadPdf() {
        // The viewer is closed before the document it shows, and both are closed before reopening,
        // so each reload replaces the previous content rather than opening on top of it.
        pdfViewPager.PDFClose()
        pdfDocument.Close()
        // Bytes that do not open as a PDF show an error instead of an empty viewer.
        if (pdfDocument.OpenMem(presenter.pdfData, "") != 0) {
            showError(getString(R.string.pdf_loading_failure))
            return
        }
        pdfViewPager.PDFOpen(pdfDocument, 1)
    }

    override fun showRetryAlert() {}

    override fun getContainerView(): View {
        return container
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed pick from this save request is handled; a cancelled picker, another
        // request code or missing data does nothing, and a null URI is skipped as well.
        if (requestCode == CREATE_REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
            val uri = data.data
            uri?.let {
                val stream = contentResolver.openOutputStream(it, "w")
                // The current external storage state is read at save time and handed to saveToFile
                // together with the stream.
                val mediaState = Environment.getExternalStorageState()
                presenter.saveToFile(stream!!, mediaState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        bindViews()
        MiscUtils.initPdfLibrary(this)
        // Order matters here: views are bound and the PDF library is set up before injection, and
        // presenter is first read only after injectDependencies has run.
        injectDependencies()
        initListeners()
        applyActionBar(screenTitle, true)
        title = presenter.title
        // Permission is requested only when it is missing and the presenter is offline; in every
        // other case the download starts at once, while a later grant runs presenter.load instead
        // of download.
        if (!hasStoragePermission() && presenter.isOffline) {
            requestStoragePermission()
        } else {
            presenter.download()
        }
    }

    override fun onDestroy() {
        // Uses the same close order as reloadPdf, then calls Global.RemoveTmp only after both the
        // viewer and the document are closed.
        pdfViewPager.PDFClose()
        pdfDocument.Close()
        Global.RemoveTmp()
        super.onDestroy()
    }

    override fun onPause() {
        // The presenter drops its view each time the activity leaves the foreground.
        presenter.detachView()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            // An empty result array, as when the request is interrupted, is treated as a denial
            // and shows the snackbar.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.load()
            } else {
                showDefaultSnackbar(container, "This permission is necessary to use the save to device feature")
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun showError(message: String) {
        showErrorSnackbar(getContainerView(), message, 0, R.color.modmed_red_200)
    }

    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun stopLoading() {
        progressBar.visibility = View.GONE
    }

    companion object {
        private const val STORAGE_PERMISSION_REQUEST_CODE = 140
        private const val CREATE_REQUEST_CODE = 350
    }
}
