/*
 * Binds the intake summary separator, which has no child views to look up, so the binding holds
 * only its ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

public final class MedicalIntakeSummarySeparatorBinding {
  private final ConstraintLayout rootView;

  private MedicalIntakeSummarySeparatorBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MedicalIntakeSummarySeparatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medical_intake_summary_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MedicalIntakeSummarySeparatorBinding bind(View rootView) {
    // With no lookups to fail, this explicit check is the only null guard; a non-null root of
    // another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MedicalIntakeSummarySeparatorBinding((ConstraintLayout) rootView);
  }
}
