/*
 * Binds the non-delivery pregnancy information form, a ScrollView holding three descriptive
 * TextViews and three Spinners. bind resolves the six children in a fixed order and throws naming
 * the first one absent, so a returned binding never carries a null view. inflate takes a parent
 * and an attach flag, then delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentNonDeliveryPregnancyInformationBinding {
  private final ScrollView rootView;

  public final TextView dateDescriptionTextView;

  public final TextView durationDescriptionTextView;

  public final Spinner gestationalAgeSpinner;

  public final Spinner selectYearSpinner;

  public final TextView treatmentDescriptionTextView;

  public final Spinner treatmentSpinner;

  /**
   * Three TextViews and three Spinners are passed positionally; swapping two of the same type in
   * bind would compile yet bind the wrong view.
   */
  private FragmentNonDeliveryPregnancyInformationBinding(ScrollView scrollView, TextView textView, TextView textView2, Spinner spinner, Spinner spinner2, TextView textView3, Spinner spinner3) {
    this.rootView = scrollView;
    this.dateDescriptionTextView = textView;
    this.durationDescriptionTextView = textView2;
    this.gestationalAgeSpinner = spinner;
    this.selectYearSpinner = spinner2;
    this.treatmentDescriptionTextView = textView3;
    this.treatmentSpinner = spinner3;
  }

  public static FragmentNonDeliveryPregnancyInformationBinding bind(View view) {
    // i records the id under test; if gestationalAgeSpinner is absent, i is
    // R.id.gestationalAgeSpinner and the later selectYearSpinner and treatment lookups never run.
    int i = R.id.dateDescriptionTextView;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.dateDescriptionTextView);
    if (textView != null) {
      i = R.id.durationDescriptionTextView;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.durationDescriptionTextView);
      if (textView2 != null) {
        i = R.id.gestationalAgeSpinner;
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, R.id.gestationalAgeSpinner);
        if (spinner != null) {
          i = R.id.selectYearSpinner;
          Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(view, R.id.selectYearSpinner);
          if (spinner2 != null) {
            i = R.id.treatmentDescriptionTextView;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.treatmentDescriptionTextView);
            if (textView3 != null) {
              i = R.id.treatmentSpinner;
              Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(view, R.id.treatmentSpinner);
              if (spinner3 != null) {
                // The root is cast to ScrollView only after all six children are found, so a root
                // of another type throws ClassCastException here.
                return new FragmentNonDeliveryPregnancyInformationBinding((ScrollView) view, textView, textView2, spinner, spinner2, textView3, spinner3);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static FragmentNonDeliveryPregnancyInformationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // Passing viewGroup lets its layout parameters apply to the root, while attachToRoot false
    // keeps the return value as the layout root; with z true, viewGroup must be non-null for
    // addView.
    View inflate = layoutInflater.inflate(R.layout.fragment_non_delivery_pregnancy_information, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ScrollView getRoot() {
    return this.rootView;
  }
}
