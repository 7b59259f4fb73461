/*
 * Shows the attachments of a lab result passed in through an intent extra. Each attachment is
 * displayed either as a PDF page view or as an image. onCreate reads the result and hands it to
 * ResultAttachmentsViewModel, then observes three LiveData streams: the attachment list, PDF bytes
 * and an image path. Each stream switches the visible view between the loading overlay, the PDF
 * view, the image view and the empty or error message. One Document instance is reused for every
 * PDF and is closed, together with the PDF view, in onDestroy.
 */
package com.draveno.patientportal.features.horizontalCarousel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import com.draveno.patientportal.R
import com.draveno.patientportal.core.activities.BaseActivity
import com.draveno.patientportal.core.extensions.buildPicasso
import com.draveno.patientportal.core.model.labresults.LabResultsUIData
import com.draveno.patientportal.core.utils.ActivityUtils
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import com.squareup.picasso.Picasso
import app.binding.ActivityCarouselBinding

internal class CarouselActivity : BaseActivity() {
    /**
     * Created on the first PDF and reused for later ones. It stays open until the next load or
     * onDestroy.
     */
    private var pdfDocument: Document? = null
    private lateinit var binding: ActivityCarouselBinding
    private val attachmentsViewModel by viewModels<ResultAttachmentsViewModel>()
    /**
     * Built lazily on the first image, so that later images reuse the same instance.
     */
    private var picasso: Picasso? = null

    private fun loadImage(imageFilePath: String) {
        if (picasso == null) {
            picasso = buildPicasso(this, sessionDataSource)
        }
        // R.drawable.jpg_icon is supplied to the request chain before the image is loaded into the
        // picture view.
        picasso?.load(imageFilePath)?.placeholder(R.drawable.jpg_icon)?.fit()?.centerInside()?.into(binding.pictureImageView)
    }

    private fun loadPdf(pdfContent: ByteArray) {
        // The view and the previous document are closed before new bytes are opened, so the same
        // Document object can be reopened in place.
        binding.viewPDFViewPager.PDFClose()
        pdfDocument?.Close()
        if (pdfDocument == null) {
            pdfDocument = Document()
        }

        if (pdfDocument?.OpenMem(pdfContent, "") != 0) {
            binding.viewPDFViewPager.visibility = View.GONE
            showEmptyMessage(getString(R.string.pdf_loading_failure))
            return
        }
        binding.viewPDFViewPager.PDFOpen(pdfDocument, 1)
    }

    private fun hideView() {
        binding.fragment.visibility = View.GONE
    }

    private fun observeDataStatus() {
        attachmentsViewModel.attachmentsData.observe(this) { resource ->
            when {
                resource.isLoading -> {
                    binding.loadingContainer.visibility = View.VISIBLE
                }

                resource.isSuccess -> {
                    // An empty list shows the no-attachment message. A list with exactly one item
                    // hides the fragment and selects index 0 automatically. Larger lists, or data
                    // that is not a list, leave the fragment visible.
                    if (resource.data is List<*> && (resource.data as List<*>).isEmpty()) {
                        hideView()
                        showEmptyMessage(getString(R.string.no_attachment_available))
                    } else if (resource.data is List<*> && (resource.data as List<*>).size == 1) {
                        // There is only one attachment
                        hideView()
                        attachmentsViewModel.selectAttachment(0)
                    }
                    // The loading overlay is hidden in every success case.
                    binding.loadingContainer.visibility = View.GONE
                }

                resource.isError -> {
                    hideView()
                    binding.loadingContainer.visibility = View.GONE
                    showEmptyMessage(getString(R.string.document_loading_failure))
                }
            }
        }
        attachmentsViewModel.pdfData.observe(this) { resource ->
            when {
                resource.isSuccess -> {
                    // Null or zero-length bytes show the PDF failure message instead of opening an
                    // empty document.
                    if (resource.data != null && resource.data?.isNotEmpty() == true) {
                        binding.emptyOrErrorState.visibility = View.GONE
                        binding.pictureImageView.visibility = View.GONE
                        binding.viewPDFViewPager.visibility = View.VISIBLE
                        loadPdf(resource.data!!)
                    } else {
                        showEmptyMessage(getString(R.string.pdf_loading_failure))
                    }
                }

                resource.isError -> {
                    // An errorMessage of 0 means the error carries no message, so the generic PDF
                    // failure text is used instead.
                    val message = if (resource.errorMessage != 0) resource.errorMessage else R.string.pdf_loading_failure
                    showEmptyMessage(getString(message))
                }
            }
        }

        attachmentsViewModel.imageData.observe(this) { resource ->
            when {
                resource.isSuccess -> {
                    // A null path is ignored, which leaves the current view unchanged.
                    if (resource.data != null) {
                        binding.emptyOrErrorState.visibility = View.GONE
                        binding.viewPDFViewPager.visibility = View.GONE
                        binding.pictureImageView.visibility = View.VISIBLE
                        loadImage(resource.data!!)
                    }
                }

                resource.isError -> {
                    showEmptyMessage(getString(R.string.pdf_loading_failure))
                }
            }
        }

    }

    private fun showEmptyMessage(text: String) {
        binding.emptyOrErrorState.visibility = View.VISIBLE
        binding.emptyOrErrorMessage.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarouselBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val results: LabResultsUIData
        // From TIRAMISU onward the typed extra is used. Older versions cast a Parcelable instead.
        // Both paths throw if the extra is missing or has the wrong type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            results = intent.getParcelableExtra<LabResultsUIData>("ResultData")
                ?: throw IllegalArgumentException("ResultData field is mandatory")
        } else {
            @Suppress("DEPRECATION")
            results = intent
                .getParcelableExtra<Parcelable>("ResultData") as? LabResultsUIData
                ?: throw IllegalArgumentException("ResultData field is mandatory")
        }
        // Loading starts before the observers are attached. LiveData delivers the latest value
        // once the observer becomes active, so no result is missed.
        attachmentsViewModel.loadResults(results)
        setupToolbar(R.string.document_title, true)
        observeDataStatus()
        ActivityUtils.configure(this)
    }

    override fun onDestroy() {
        // The PDF view is closed before its document, which reverses the order used to open them,
        // and all of this happens before super.onDestroy.
        binding.viewPDFViewPager.PDFClose()
        pdfDocument?.Close()
        Global.RemoveTmp()
        super.onDestroy()
    }

    companion object Launcher {
        fun start(context: Context, result: LabResultsUIData) {
            val intent = Intent(context, CarouselActivity::class.java)
            // The extra key must match the "ResultData" key that onCreate requires, or the
            // activity throws on start.
            intent.putExtra("ResultData", result)
            context.startActivity(intent)
        }
    }
}
