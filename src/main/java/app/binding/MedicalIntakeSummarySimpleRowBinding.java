/*
 * Binds the intake summary simple row: a ConstraintLayout root with one label text view, created
 * by inflate and resolved by bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class MedicalIntakeSummarySimpleRowBinding {
  private final ConstraintLayout rootView;

  public final TextView label;

  private MedicalIntakeSummarySimpleRowBinding(ConstraintLayout rootView,
      TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MedicalIntakeSummarySimpleRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only; addView attaches when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.medical_intake_summary_simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MedicalIntakeSummarySimpleRowBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another type throws ClassCastException even
      // though label was found.
      return new MedicalIntakeSummarySimpleRowBinding((ConstraintLayout) rootView, label);
    }
    // label is the only lookup, so a failure message always names label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
