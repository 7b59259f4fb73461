/*
 * Shows one billing statement. onViewCreated reads the statement from the arguments, picks a
 * target file in the app's private docs folder, and asks StatementDetailViewModel to download into
 * it. The LiveData observer switches between the loading, error and success layouts. On success it
 * fills in the text fields and opens the file through the shared pdfDocument. Teardown is split:
 * onDestroyView closes the viewer, then onDestroy closes the document and deletes the file.
 */
package com.draveno.patientportal.features.billing.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.BillingStatementDetailBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.formatCurrency
import com.draveno.patientportal.core.utils.MiscUtils
import com.draveno.patientportal.features.billing.model.BillingStatement
import com.draveno.patientportal.features.billing.model.formatStatementDateForDisplay
import com.draveno.patientportal.features.billing.viewmodels.StatementDetailViewModel
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

class BillingStatementDetailFragment : Hilt_BillingStatementDetailFragment() {

    /**
     * Assigned only in prepareStatementFile. displayPdf and onDestroy both read it, so it must be
     * set before either of them runs.
     */
    private lateinit var billingStatementFile: File

    private var _binding: BillingStatementDetailBinding? = null

    private val viewModel: StatementDetailViewModel by viewModels()

    /**
     * One document for the fragment's whole life. It is opened in displayPdf and handed to the
     * pager, then closed in onDestroy, after onDestroyView has already closed the pager.
     */
    private val pdfDocument = Document()

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the non-null
     * assertion throws.
     */
    private val binding get() = _binding!!

    private fun prepareStatementFile(statement: BillingStatement) {
        val docsFolderPath = File(requireActivity().filesDir, "docs")

        // Only the folder is created here; the download writes the file itself.
        if (!docsFolderPath.exists() || !docsFolderPath.isDirectory) {
            docsFolderPath.mkdir()
        }

        // The file is named after the statement's identification number, so opening the same
        // statement again reuses the same path.
        billingStatementFile = File(docsFolderPath, statement.identificationNumber)
    }

    private fun displayPdf() {
        MiscUtils.initPdfLibrary(requireActivity())
        // A statement that does not open as a PDF shows the error instead of an empty viewer.
        if (pdfDocument.Open(billingStatementFile.absolutePath, null) != 0) {
            binding.errorContainer.visibility = View.VISIBLE
            binding.errorLayoutBinding.statementsLabel.text = getString(R.string.general_error_message)
            return
        }
        binding.pdfViewPager.PDFOpen(pdfDocument, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BillingStatementDetailBinding.inflate(inflater, container, false)

        return binding.statementRootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any observers still registered against the activity's lifecycle are removed here.
        viewModel.getPdfLiveData().removeObservers(requireActivity())
        pdfDocument.Close()

        // From API 26 the NIO delete is used, which throws when the file is missing, so that case
        // is caught and logged. Older versions check that the file exists and then call
        // File.delete.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Files.delete(Paths.get(billingStatementFile.absolutePath))
            } catch (e: Exception) {
                Log.e("BillingStatementDetailFragment", "File not deleted " + e.message)
            }
        } else {
            if (billingStatementFile.exists()) {
                billingStatementFile.delete()
            } else {
                Log.e("BillingStatementDetailFragment", "File doesn't exist")
            }
        }

        Global.RemoveTmp()
    }

    override fun onDestroyView() {
        // The pager is detached and closed while _binding is still set, because binding throws
        // once it is null.
        binding.pdfViewPager.also {
            it.adapter = null
            it.PDFClose()
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a "billingStatement" argument, nothing is observed or downloaded and the view
        // stays as inflated.
        val statement = arguments?.getParcelable<BillingStatement>("billingStatement")

        statement?.let { billingStatement ->

            viewModel.getPdfLiveData().observe(viewLifecycleOwner) { resource ->

                when {

                    resource.isLoading -> {
                        binding.errorContainer.visibility = View.GONE
                        binding.loadingContainer.visibility = View.VISIBLE
                    }

                    resource.isSuccess -> {

                        binding.loadingContainer.visibility = View.GONE
                        binding.errorContainer.visibility = View.GONE

                        binding.statementDate.text = billingStatement.formatStatementDateForDisplay()
                        binding.statementTotalCharges.apply {
                            val formattedTotalCharge = this@BillingStatementDetailFragment.resources
                                .getString(R.string.billing_statement_total_charge)
                            text =
                                String.format(
                                    formattedTotalCharge,
                                    billingStatement.totalPatientDue.formatCurrency()
                                )
                        }

                        val oldestAgingBalance: Int =
                            billingStatement.oldestAgingBalance.value

                        // Zero hides the past-due line. Any other value is formatted into the
                        // over-due string, for example 30 gives String.format(template, 30).
                        if (oldestAgingBalance != 0) {
                            binding.statementPastDue.visibility = View.VISIBLE
                            val formattedPastDue = resources.getString(R.string.billing_statement_over_due)
                            binding.statementPastDue.text = String.format(formattedPastDue, oldestAgingBalance)
                        } else {
                            binding.statementPastDue.visibility = View.GONE
                        }
                        // Runs only on success, once the download has filled billingStatementFile.
                        displayPdf()
                    }

                    resource.isError -> {
                        binding.errorContainer.visibility = View.VISIBLE
                        binding.loadingContainer.visibility = View.GONE
                        binding.errorLayoutBinding.statementsLabel.text =
                            getString(R.string.general_error_message)
                    }
                }
            }

            // This must run before downloadStatement, because the file it chooses is the download
            // target and is later opened by displayPdf.
            prepareStatementFile(billingStatement)
            viewModel.downloadStatement(billingStatement, billingStatementFile)
        }
    }
}
