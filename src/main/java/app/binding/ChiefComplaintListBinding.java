/*
 * Gives typed access to the nine views of the chief complaint list layout: a search field, a
 * RecyclerView, loading and error views, a header title and a cancel/next button pair. inflate
 * creates the layout and passes its root to bind, which looks up every child by id in a fixed
 * order and fails on the first missing one. The root is kept as a ConstraintLayout and returned by
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class ChiefComplaintListBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout buttonsLayout;

  public final Button ccCancelButton;

  public final Button ccNextButton;

  public final RecyclerView chiefComplaintRecyclerView;

  public final TextView errorMessageCC;

  public final TextView headerTitle;

  public final ProgressBar loadingStateCC;

  public final TextInputEditText searchInputField;

  /**
   * searchTextField is the TextInputLayout wrapper and searchInputField the TextInputEditText
   * inside it; both are bound separately, the outer one for hint and error display and the inner
   * one for the typed text.
   */
  public final TextInputLayout searchTextField;

  private ChiefComplaintListBinding(ConstraintLayout rootView,
      FrameLayout buttonsLayout, Button ccCancelButton,
      Button ccNextButton, RecyclerView chiefComplaintRecyclerView,
      TextView errorMessageCC, TextView headerTitle,
      ProgressBar loadingStateCC, TextInputEditText searchInputField,
      TextInputLayout searchTextField) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.ccCancelButton = ccCancelButton;
    this.ccNextButton = ccNextButton;
    this.chiefComplaintRecyclerView = chiefComplaintRecyclerView;
    this.errorMessageCC = errorMessageCC;
    this.headerTitle = headerTitle;
    this.loadingStateCC = loadingStateCC;
    this.searchInputField = searchInputField;
    this.searchTextField = searchTextField;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no LayoutParams from a parent and stays detached.
   */
  public static ChiefComplaintListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChiefComplaintListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so LayoutParams come from parent while adding stays under
    // attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chief_complaint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChiefComplaintListBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The id resource name uses underscores (buttons_layout) while the field is camel-cased
      // buttonsLayout, so this reference follows the id as written in the layout.
      id = R.id.buttons_layout;
      FrameLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ccCancelButton;
      Button ccCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (ccCancelButton == null) {
        break missingId;
      }

      id = R.id.ccNextButton;
      Button ccNextButton = ViewBindings.findChildViewById(rootView, id);
      if (ccNextButton == null) {
        break missingId;
      }

      id = R.id.chiefComplaintRecyclerView;
      RecyclerView chiefComplaintRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chiefComplaintRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorMessageCC;
      TextView errorMessageCC = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageCC == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.loadingStateCC;
      ProgressBar loadingStateCC = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateCC == null) {
        break missingId;
      }

      id = R.id.searchInputField;
      TextInputEditText searchInputField = ViewBindings.findChildViewById(rootView, id);
      if (searchInputField == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      TextInputLayout searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      // Reaching here means all nine lookups succeeded; the cast requires the root to be a
      // ConstraintLayout, else ClassCastException.
      return new ChiefComplaintListBinding((ConstraintLayout) rootView, buttonsLayout,
          ccCancelButton, ccNextButton, chiefComplaintRecyclerView, errorMessageCC, headerTitle,
          loadingStateCC, searchInputField, searchTextField);
    }
    // id still holds the last id tried, which is the missing one; for example, a missing
    // loadingStateCC gives a message ending in id/loadingStateCC.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
