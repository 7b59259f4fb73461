/*
 * Lets the user confirm and submit a virtual visit that arrives as a serialized XmlM2 in the
 * launching intent. onCreate sets a cancelled result by default, reads the visit, and then wires
 * the result observer and the submit button. Tapping submit attaches numbered drawing images to
 * each body location of the visit's first chief complaint off the main thread. It then passes the
 * visit to the view model to save. The view model's submitResult then drives the progress dialog,
 * a success toast that finishes with RESULT_OK, or an error dialog or snackbar.
 */
package com.draveno.patientportal.features.telehealth.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.xml.m2.XmlDrawingImages
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.DialogUtils
import com.draveno.patientportal.core.utils.VisitUtils
import com.draveno.patientportal.core.utils.VisitXmlUtils
import com.draveno.patientportal.features.telehealth.viewmodels.SubmitVirtualVisitViewModel
import app.binding.SubmitVirtualVisitBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubmitVirtualVisitActivity : InjectableSubmitVirtualVisitActivity() {

    private val viewModel: SubmitVirtualVisitViewModel by viewModels()
    private lateinit var binding: SubmitVirtualVisitBinding
    private var submitButton: Button? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Readable from outside but set only here; assigned in onCreate and then changed in place when
     * drawing images are attached.
     */
    var visit: XmlM2? = null
        private set

    private fun attachDrawingImages() {
        // With no first chief complaint the method exits and the visit is saved without drawing
        // images.
        val chiefComplaint = VisitUtils.getFirstChiefComplaint(visit) ?: return
        // Drawing images are numbered starting at 1
        chiefComplaint.xmlHpiBodyLocationPickerResponse.forEachIndexed { index, bodyLocation ->
            val xmlDrawingImages = XmlDrawingImages()
            // Each location gets a fresh XmlDrawingImages that replaces any earlier one; the third
            // location, at index 2, gets the images built for key "3".
            bodyLocation.xmlDrawingImages = xmlDrawingImages
            xmlDrawingImages.xmlDrawingImage =
                VisitXmlUtils.buildDrawingImages(this, (index + 1).toString())
        }
    }

    private fun observeResource() {
        viewModel.submitResult.observe(this) { rs ->
            when {
                rs.isLoading -> progressDialog?.show()
                rs.isSuccess -> {
                    progressDialog?.hide()
                    Toast.makeText(
                        this,
                        getString(R.string.toast_case_submitted),
                        Toast.LENGTH_SHORT
                    ).apply {
                        setGravity(Gravity.TOP, 0, 54)
                    }.show()

                    // This replaces the RESULT_CANCELED set in onCreate, so the caller learns that
                    // the case was submitted.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                rs.isError -> {
                    progressDialog?.hide()
                    // When the error has a message it is shown in a dialog; when the error or its
                    // message is null, the generic snackbar on the bottom bar is shown instead.
                    rs.error?.message?.let {
                        showSimpleDialog(
                            getString(R.string.visit_error),
                            it,
                            getString(R.string.ok),
                            null
                        )
                    } ?: run {
                        showErrorSnackbar(
                            binding.bottomBarLayout,
                            getString(R.string.general_error_message),
                            Snackbar.LENGTH_LONG,
                            R.color.modmed_red_200
                        )
                    }
                }
            }
        }
    }

    private fun saveVisitWithImages() {
        // Shown before the view model reports loading, so the dialog also covers the
        // image-building step.
        progressDialog?.show()
        lifecycleScope.launch {
            // Images are built on the Default dispatcher; the save call runs after this block
            // returns, back on the lifecycle scope's main dispatcher.
            withContext(Dispatchers.Default) {
                attachDrawingImages()
            }
            visit?.let {
                viewModel.saveVisit(it)
            }
        }
    }

    private fun setUpViews() {
        progressDialog = DialogUtils.showProgressDialog(this, R.string.progress_dialog_submit, null)
        submitButton = findViewById(R.id.next_button)
        submitButton?.setText(R.string.button_submit)
        submitButton?.setOnClickListener { saveVisitWithImages() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubmitVirtualVisitBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setupToolbar(R.string.confirm_case, false)
        // Default result, so leaving without a successful submit reports cancellation.
        setResult(Activity.RESULT_CANCELED)

        // The launching intent must carry the visit under "xml_m2"; the cast fails if the extra is
        // absent or of another type.
        visit = intent.getSerializableExtra("xml_m2") as XmlM2
        observeResource()
        setUpViews()
    }

    override fun onDestroy() {
        // Dismissing the dialog releases its window before the activity is destroyed.
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
