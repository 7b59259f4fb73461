package com.draveno.patientportal.core.views

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.draveno.patientportal.R

/**
 * HUD dialog showing a label and a details label.
 */
class HUDDialogFragment : DialogFragment() {
  private lateinit var label: TextView
  private lateinit var detailsLabel: TextView

  /**
   * Called to have the fragment instantiate its user interface view.
   *
   * @param inflater The [LayoutInflater] object used for creating view hierarchies.
   * @param container The parent view that the fragment's UI should be attached to.
   * @param savedInstanceState Saved instance state for re-creating a previously destroyed fragment.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.hud_layout, container, false)

  /**
   * Called to configure the view after [onCreateView] is called.
   *
   * @param view The fragment's root view.
   * @param savedInstanceState Saved instance state for re-creating a previously destroyed fragment.
   */
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // bindViews needs the inflated view, and the lateinit labels are set only here.
    super.onViewCreated(view, savedInstanceState)
    bindViews(view)
  }

  /**
   * Called to create the [Dialog].
   *
   * @param savedInstanceState Saved instance state for re-creating a previously destroyed fragment.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The window is configured before the dialog is shown.
    configureDialogWindow(dialog)
    return dialog
  }

  /**
   * Configures the [Dialog]'s window properties.
   */
  private fun configureDialogWindow(dialog: Dialog) {
    // A transparent window background lets only the layout's own content show above the dimmed
    // screen.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    val layoutParams = dialog.window?.attributes
    // Dims what is behind the dialog to 80%; this has effect because FLAG_DIM_BEHIND is added
    // above.
    layoutParams?.dimAmount = 0.8f
    layoutParams?.gravity = Gravity.CENTER
    // Reassigning attributes makes the window apply the changed dim amount and gravity.
    dialog.window?.attributes = layoutParams
  }

  /**
   * Connects the views and arguments, and sets the labels.
   */
  private fun bindViews(dialogView: View) {
    label = dialogView.findViewById(R.id.label)
    detailsLabel = dialogView.findViewById(R.id.detailsLabel)
    // Null when there are no arguments; then both labels keep their layout state. getInt yields 0
    // for a missing key.
    val labelRes = arguments?.getInt(LABEL_KEY)
    val labelDetails = arguments?.getInt(LABEL_DETAILS_KEY)
    labelRes?.let { setLabelText(it) }
    labelDetails?.let { setDetailsText(it) }
  }

  /**
   * Sets the title text.
   */
  private fun setLabelText(labelTextRes: Int) {
    // Made visible only when a label resource came from the arguments.
    label.visibility = View.VISIBLE
    label.setText(labelTextRes)
  }

  /**
   * Sets the detail text.
   */
  private fun setDetailsText(labelDetailsTextRes: Int) {
    detailsLabel.visibility = View.VISIBLE
    detailsLabel.setText(labelDetailsTextRes)
  }

  companion object {
    // args keys
    private const val LABEL_KEY = "label"
    private const val LABEL_DETAILS_KEY = "labelDetails"

    /**
     * Creates a new, non-cancelable instance of the [HUDDialogFragment] with the title
     * and detail string [labelTextRes] and [labelDetailsTextRes] being used
     * respectively.
     */
    @JvmStatic
    fun newInstance(
      labelTextRes: Int,
      labelDetailsTextRes: Int,
    ): HUDDialogFragment {
      val bundle = Bundle().apply {
        putInt(LABEL_KEY, labelTextRes)
        putInt(LABEL_DETAILS_KEY, labelDetailsTextRes)
      }
      return HUDDialogFragment().apply {
        arguments = bundle
        // Back presses and outside touches do not dismiss it, so the caller must dismiss it
        // explicitly.
        this.isCancelable = false
      }
    }
  }
}
