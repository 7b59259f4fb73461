/*
 * Binds one list row of the medical intake layout, holding its ConstraintLayout root and a single
 * label text view; inflate creates the row and bind resolves the label by id or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class MedicalIntakeListRowBinding {
  private final ConstraintLayout rootView;

  public final TextView label;

  private MedicalIntakeListRowBinding(ConstraintLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MedicalIntakeListRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists; the parent, if given, supplies LayoutParams, and
    // true for attachToParent needs it non-null since addView is called on it.
    View root = inflater.inflate(R.layout.medical_intake_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MedicalIntakeListRowBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new MedicalIntakeListRowBinding((ConstraintLayout) rootView, label);
    }
    // label is the only lookup that can fail, so the message always names label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
