package com.draveno.patientportal.core.pdf.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.pdf.viewmodel.PDFViewerViewModel
import com.draveno.patientportal.core.utils.FileUtils
import com.draveno.patientportal.core.utils.MiscUtils
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import com.radaee.view.PDFViewPager
import dagger.hilt.android.AndroidEntryPoint
import okhttp3.ResponseBody
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/**
 *  Fragment that downloads a PDF file and shows it with RadaeePDF.
 *  The url of the file is read from the "pdf_url" argument or intent extra.
 */
@AndroidEntryPoint
open class PDFViewerFragment : Hilt_PDFViewerFragment() {
    private val viewModelLazy: PDFViewerViewModel by activityViewModels()
    private var pdfViewPager: PDFViewPager? = null
    private var pdfFile: File? = null
    private var shareItem: MenuItem? = null
    private val document = Document()

    companion object {
        const val TAG = "PDFViewerFragment"
    }

    protected fun getPdfFile(): File? = pdfFile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MiscUtils.initPdfLibrary(requireActivity())
        // When arguments exist they take precedence, even if they lack "pdf_url"; the intent extra
        // is read only when there are none.
        val pdfUrl = if (arguments != null) arguments?.getString("pdf_url")
        else requireActivity().intent.getStringExtra("pdf_url")
        if (pdfUrl != null) {
            val filesDir = File(requireActivity().filesDir, "docs")
            if (!filesDir.exists() || !filesDir.isDirectory) {
                // create docs dir
                filesDir.mkdir()
            }
            // The target path is fixed before the fetch starts, because the observer writes the
            // response into this file.
            pdfFile = File(filesDir, viewModelLazy.extractFileName(pdfUrl))
            viewModelLazy.fetchPdf(pdfUrl)
        } else {
            showError("Error getting the url path to the pdf file")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pdf_viewer, container, false)
        pdfViewPager = view.findViewById(R.id.radaee_pdf_viewpager)
        return view
    }

    override fun onDestroy() {
        // The viewer is closed before the document it shows, and both are closed before the file
        // under them is deleted.
        pdfViewPager?.PDFClose()
        document.Close()
        pdfFile?.apply {
            // java.nio.file needs API 26, so on older devices the downloaded file is not deleted
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val path: Path = Paths.get(this.absolutePath)
                try {
                    Files.delete(path)
                    Log.i(TAG, "file deleted $path")
                } catch (e: IOException) {
                    Log.i(TAG, "file not deleted " + e.message)
                }
            }
        }
        Global.RemoveTmp()
        super.onDestroy()
    }

    /**
     * Setup an observer to watch when live data is updated
     * when success -> it sets the file with the response data and load the pdf
     * when error -> notify user
     */
    private fun observeData() {
        getViewModel().resource.observe(viewLifecycleOwner) { data ->
            when {
                data.isSuccess -> {
                    getPdfFile()?.let { file ->
                        data.data?.let { body -> FileUtils.writeResponseToFile(file, body as ResponseBody) }
                    }
                    // This runs even when no body was written; Open then uses whatever file is
                    // present or reports an error.
                    reopenPDF()
                }

                data.isError -> {
                    data.error?.message?.let { errorMsg -> showError(errorMsg) }
                }
            }
        }
    }

    private fun getViewModel(): PDFViewerViewModel = viewModelLazy

    /**
     * Reopen the downloaded pdf file in the viewer
     */
    private fun reopenPDF() {
        // The viewer is closed before the shared Document is reopened, so a repeated success never
        // leaves the viewer on a closed document.
        pdfViewPager?.PDFClose()
        document.Close()
        // A return value of 0 from Open means the document opened. Any other value shows an error
        // and leaves the share item hidden.
        if (document.Open(pdfFile?.absolutePath, "") == 0) {
            pdfViewPager?.PDFOpen(document, 1)
            enableShareItem()
        } else {
            showError("Error Opening PDF File with RadaeePDF")
        }
    }

    /**
     * Add the share menu to the host activity
     */
    private fun setupMenu() {
        // The menu provider is bound to the view lifecycle, so the share item
        // only displays while this fragment's view exists.
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_for_share, menu)
                shareItem = menu.findItem(R.id.menu_item_share)
                // The item stays hidden until a document opens successfully.
                disableShareItem()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (shareItem != null && menuItem.itemId == shareItem?.itemId) {
                    val shareIntent = getPdfFile()?.let {
                        FileUtils.createShareIntent(requireActivity(), it)
                    }
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.share)))
                    return true
                }
                // Items not owned by this provider are left for other menu handlers.
                return false
            }

            override fun onPrepareMenu(menu: Menu) {}
        }, viewLifecycleOwner, Lifecycle.State.CREATED)
    }

    // To be able to avoid share pdf when no pdf was downloaded.
    private fun disableShareItem() {
        shareItem?.apply {
            isEnabled = false
            isVisible = false
        }
    }

    // To be able to show share pdf when pdf was downloaded successfully
    private fun enableShareItem() {
        shareItem?.apply {
            isEnabled = true
            isVisible = true
        }
    }

    private fun showError(errorMessage: String) {
        // The user sees only a generic message; the detailed text goes to the log.
        showErrorWithDuration(getString(R.string.error_loading_pdf), Snackbar.LENGTH_INDEFINITE)
        Log.i(TAG, "Error with message: $errorMessage")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle. After the view is recreated, LiveData
        // redelivers its last value, which rewrites the file and reopens it.
        observeData()
        setupMenu()
    }
}
