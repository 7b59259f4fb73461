/*
 * Binds the intake summary header row: a header text view and an edit button under a
 * ConstraintLayout root. inflate creates the row and passes it to bind, which finds editButton
 * first and header second and throws on the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class MedicalIntakeSummaryHeaderBinding {
  private final ConstraintLayout rootView;

  public final Button editButton;

  public final TextView header;

  private MedicalIntakeSummaryHeaderBinding(ConstraintLayout rootView,
      Button editButton, TextView header) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.header = header;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MedicalIntakeSummaryHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; addView below attaches when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.medical_intake_summary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MedicalIntakeSummaryHeaderBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.editButton;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new MedicalIntakeSummaryHeaderBinding((ConstraintLayout) rootView, editButton, header);
    }
    // If both views are missing, only editButton is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
