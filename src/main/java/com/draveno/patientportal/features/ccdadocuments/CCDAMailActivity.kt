/*
 * Runs the compose or read-only screen for a CCDA message, with the presenter holding all message
 * state and the activity only showing it. onCreate attaches the presenter, reads CCDAInitialData
 * from the intent extras, sets up the toolbar, binds the views, passes the data to the presenter
 * and then adds text watchers. Typing flows into the presenter through the watchers. The presenter
 * calls back through the CcdaMailView methods, which read its recipient, subject, body,
 * attachments and dates. The presenter and the adapter listener are attached in onResume and
 * released in onPause.
 */
package com.draveno.patientportal.features.ccdadocuments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.mail.AttachmentsAdapter
import com.draveno.patientportal.core.extensions.showSuccessAlert
import com.draveno.patientportal.core.extensions.viewCcdaVisitDocument
import com.draveno.patientportal.core.extensions.viewCcdaDocumentPdf
import com.draveno.patientportal.core.model.melvovel.CCDAInitialData
import attachment.SingleLineActionListener
import contract.CcdaMailView
import dorsazo.CcdaMailPresenter

/**
 * Activity used to represent send message details screen.
 */
class CCDAMailActivity : CCDAMailActivityBase(), CcdaMailView, SingleLineActionListener {

  /**
   * Each view field is assigned in bindViews, except toolBar, which onCreate sets just before
   * bindViews runs.
   */
  lateinit private var container: ConstraintLayout
  lateinit private var toInput: TextInputEditText
  lateinit private var subjectInput: TextInputEditText
  lateinit private var bodyInput: TextInputEditText
  lateinit private var attachments: RecyclerView
  lateinit private var progress: ProgressBar
  lateinit private var sendItem: ImageButton
  lateinit private var toolBar: Toolbar
  lateinit private var adapter: AttachmentsAdapter
  lateinit private var alertText: TextView
  lateinit private var dateSentText: TextView
  /**
   * Must hold a value before onCreate, which calls it first, because reading an unset lateinit
   * property throws.
   */
  lateinit var presenter: CcdaMailPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_ccdamail)

    presenter.attachView(this)
    // With no extras, a CCDAInitialData built from three empty strings is used, so the rest of
    // setup always has data.
    var ccdaInitialData = intent?.extras?.getParcelable<CCDAInitialData>("ccdaInitialData")
    if (ccdaInitialData == null) {
      ccdaInitialData = CCDAInitialData("", "", "")
    }
    // Read-only mode gets an empty title. toolBar has to be set here, before bindViews looks up
    // the send button inside it.
    toolBar = setupToolbarWithTitle(if (ccdaInitialData.readOnlyMode) "" else "New Message") ?: Toolbar(this)

    bindViews()

    // The views and adapter are bound first, so any view callback the presenter makes while taking
    // the data can reach them.
    presenter.setInitialData(ccdaInitialData)
    // Watchers are added last, so text set before this point is not fed back to the presenter
    // through them.
    setupTextWatchers()
  }

  private fun bindViews() {
    container = findViewById(R.id.ccda_mail_container)
    toInput = findViewById(R.id.to_input_text)
    subjectInput = findViewById(R.id.subject_input)
    bodyInput = findViewById(R.id.response_body_input)
    progress = findViewById(R.id.progressBar)
    attachments = findViewById(R.id.attachments_list)
    attachments.layoutManager = LinearLayoutManager(this)
    // Starts with the presenter's current attachments. showData later replaces them through
    // setData.
    adapter = AttachmentsAdapter(presenter.getAttachments())
    attachments.adapter = adapter
    sendItem = toolBar.findViewById(R.id.send_button)
    // The button is disabled at once so repeated taps don't send twice, and it stays off until the
    // presenter calls enableSendButton.
    sendItem.setOnClickListener {
      presenter.sendMail()
      disableSendButton()
    }
    alertText = findViewById(R.id.recommendation_alert_text)
    dateSentText = findViewById(R.id.date_sent_text)
  }

  private fun setupTextWatchers() {
    // Each watcher passes the whole field text to the presenter after every edit, not just the
    // changed part.
    toInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        presenter.setRecipient(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    subjectInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        presenter.setSubject(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })

    bodyInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        presenter.setMessageBody(s.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  override fun setTo() {
    toInput.setText(presenter.recipient)
  }

  override fun setBody() {
    bodyInput.setText(presenter.body)
  }

  /**
   * Puts the screen into read-only display: fields locked, send button removed and title cleared.
   */
  override fun disableInputs() {

    toInput.setEnabled(false)
    bodyInput.setEnabled(false)
    subjectInput.setEnabled(false)
    sendItem.visibility = View.GONE
    toolBar.setTitle("")
  }

  override fun showMessageSent() {
    showSuccessAlert("Your message has been sent.")
  }

  override fun setSubject() {
    subjectInput.setText(presenter.subject)
  }

  /**
   * Action id 1 opens the visit document and id 2 opens its PDF, both for the presenter's visitId.
   * Any other id does nothing.
   */
  override fun onActionClicked(id: Int) {

    if (1 == id) {
      viewCcdaVisitDocument(presenter.visitId)
    } else if (2 == id) {
      viewCcdaDocumentPdf(presenter.visitId)
    }
  }

  override fun getContainerView(): View? {
    return container
  }

  /**
   * Detaching here stops presenter and adapter callbacks from reaching a paused activity. On first
   * start attachView runs twice, once in onCreate and once in onResume.
   */
  override fun onPause() {
    presenter.detachView()
    adapter.removeListener()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    presenter.attachView(this)
    adapter.addListener(this)
  }

  override fun disableSendButton() {
    sendItem.isEnabled = false
  }

  override fun enableSendButton() {
    sendItem.isEnabled = true
  }

  override fun showError(message: String) {
    showErrorSnackbar(getContainerView()!!, message, 0, R.color.modmed_red_200)
  }

  override fun showLoading() {
    progress.visibility = View.VISIBLE
  }

  override fun stopLoading() {
    progress.visibility = View.GONE
  }

  /**
   * presenter.getVisibility is asked with key 1 for the alert text and key 2 for the sent date,
   * and the result is used directly as the View visibility.
   */
  override fun showData() {
    adapter.setData(presenter.getAttachments())
    alertText.visibility = presenter.getVisibility(1)
    dateSentText.visibility = presenter.getVisibility(2)
    dateSentText.text = presenter.dateSent
  }

  override fun showRetryAlert() {
    // no op
  }
}
