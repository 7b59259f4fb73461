/*
 * Lets the user save a CCDA visit document, using the base class for the PDF and the system
 * document creator for XML. initListeners passes the intent extras to the presenter, and the
 * presenter's viewState then picks the save path. After a PDF save, a prompt offers the XML
 * version, and accepting it calls presenter.load. The presenter is re-attached in onActivityResult
 * and onRequestPermissionsResult, because Android delivers these before onResume.
 */
package com.draveno.patientportal.features.ccdadocuments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import com.draveno.patientportal.core.extensions.showContinueAlert
import com.draveno.patientportal.core.extensions.showSuccessAlert
import contract.PdfView
import dorsazo.PdfPresenter

/**
 * Activity in charge of letting the user save/open a CCDA document.
 */
class ViewCCDADocumentActivity : ViewCCDADocumentActivityBase(), PdfView {

  override fun injectDependencies() {
    (presenter as PdfPresenter).attachView(this)
  }

  override val screenTitle: String
    get() = ""

  /**
   * With no extras, setup is never called. Missing keys fall back to empty strings, type 0 and no
   * download.
   */
  override fun initListeners() {
    val extras = intent.extras
    if (extras != null) {
      val id = extras.getString("visitNoteForPDF", "")
      val typeOfVisitPDF = extras.getInt("typeOfVisitPDF", 0)
      val fileName = extras.getString("fileName", "")
      val xmlFileName = extras.getString("xmlFileName", "")
      val downloadFile = extras.getBoolean("downloadFile", false)
      (presenter as PdfPresenter).setup(id, typeOfVisitPDF, fileName, xmlFileName, downloadFile)
    }
  }

  override fun showSavePdfPrompt() {
    showContinueAlert("Pdf file saved, do you wish to download the xml version?", { di, i ->
      dialogYesButton(di, i)
    })
  }

  override fun showXmlSaved() {
    showSuccessAlert("Xml Filed saved!", false)
  }

  /**
   * Starts loading the XML version, then closes the prompt if a dialog was passed in.
   */
  private fun dialogYesButton(dialogInterface: DialogInterface?, value: Int) {
    (presenter as PdfPresenter).load()
    if (dialogInterface != null) {
      dialogInterface.dismiss()
    }
  }

  /**
   * viewState 1 goes through the base PDF save. Any state other than 1 or 3 makes a save request
   * do nothing.
   */
  override fun onSaveRequested() {
    if ((presenter as PdfPresenter).viewState == 1) {
      super.onSaveRequested()
    } else if ((presenter as PdfPresenter).viewState == 3) {
      // Type 3 is saved as XML through the system document picker
      launchSaveDocument()
    }
  }

  private fun launchSaveDocument() {
    val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
    intent.addCategory(Intent.CATEGORY_OPENABLE)
    intent.setType("application/xml")
    intent.putExtra(Intent.EXTRA_TITLE, (presenter as PdfPresenter).xmlFileName)
    // Request code 3 is the one onActivityResult matches to write the XML to the chosen location.
    startActivityForResult(intent, 3)
  }

  /**
   * Request 350 is passed to the base class. A cancelled result, or a request 3 with no data, is
   * ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    (presenter as PdfPresenter).attachView(this)

    if (requestCode == 350 && resultCode == Activity.RESULT_OK) {
      super.onActivityResult(requestCode, resultCode, data)
    } else if (requestCode == 3 &&
        resultCode == Activity.RESULT_OK &&
        data != null) {
      // The chosen URI is opened in "w" mode, and the stream goes to the presenter together with
      // the current external storage state.
      data.data?.also { uri ->
        val outputStream = contentResolver.openOutputStream(uri, "w")
        val mediaState = Environment.getExternalStorageState()
        (presenter as PdfPresenter).saveToFile(outputStream!!, mediaState)
      }
    }
  }

  /**
   * The view is attached again before the base class acts on the grant results, so any presenter
   * callback reaches this activity.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    (presenter as PdfPresenter).attachView(this)
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    (presenter as PdfPresenter).attachView(this)
  }
}
