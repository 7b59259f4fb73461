/*
 * Gives typed access to the twelve required views of fragment_delivery_pregnancy_information,
 * whose root is a ScrollView. inflate creates the view tree, optionally adds it to a parent, and
 * hands it to bind. bind walks a fixed list of ids and either returns an instance with every field
 * set or throws naming the first missing id. No state exists beyond the final view references
 * assigned once by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draveno.patientportal.R;

public final class DeliveryPregnancyInformationBinding {
  /**
   * The view given to bind, cast to ScrollView; getRoot is the only way to reach it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView anesthesiaDescriptionTextView;

  @NonNull
  public final Spinner anesthesiaSpinner;

  @NonNull
  public final TextView dateDescriptionTextView;

  /**
   * Held as a TextView, so bind accepts any TextView subtype under this id, while a view of
   * another type makes the lookup throw ClassCastException.
   */
  @NonNull
  public final TextView dateInputTextView;

  /**
   * Looked up on its own and not through deliveryPlaceTextInputLayout, so the layout must give
   * both the field and its wrapper their own ids.
   */
  @NonNull
  public final TextInputEditText deliveryPlaceTextInput;

  @NonNull
  public final TextInputLayout deliveryPlaceTextInputLayout;

  @NonNull
  public final TextView durationDescriptionTextView;

  @NonNull
  public final Spinner gestationalAgeSpinner;

  @NonNull
  public final Spinner laborLengthSpinner;

  @NonNull
  public final TextView lengthDescriptionTextView;

  @NonNull
  public final TextView placeOfDeliveryTextView;

  @NonNull
  public final ConstraintLayout pregnancyInformationContainer;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private DeliveryPregnancyInformationBinding(@NonNull ScrollView rootView,
      @NonNull TextView anesthesiaDescriptionTextView, @NonNull Spinner anesthesiaSpinner,
      @NonNull TextView dateDescriptionTextView, @NonNull TextView dateInputTextView,
      @NonNull TextInputEditText deliveryPlaceTextInput,
      @NonNull TextInputLayout deliveryPlaceTextInputLayout,
      @NonNull TextView durationDescriptionTextView, @NonNull Spinner gestationalAgeSpinner,
      @NonNull Spinner laborLengthSpinner, @NonNull TextView lengthDescriptionTextView,
      @NonNull TextView placeOfDeliveryTextView,
      @NonNull ConstraintLayout pregnancyInformationContainer) {
    this.rootView = rootView;
    this.anesthesiaDescriptionTextView = anesthesiaDescriptionTextView;
    this.anesthesiaSpinner = anesthesiaSpinner;
    this.dateDescriptionTextView = dateDescriptionTextView;
    this.dateInputTextView = dateInputTextView;
    this.deliveryPlaceTextInput = deliveryPlaceTextInput;
    this.deliveryPlaceTextInputLayout = deliveryPlaceTextInputLayout;
    this.durationDescriptionTextView = durationDescriptionTextView;
    this.gestationalAgeSpinner = gestationalAgeSpinner;
    this.laborLengthSpinner = laborLengthSpinner;
    this.lengthDescriptionTextView = lengthDescriptionTextView;
    this.placeOfDeliveryTextView = placeOfDeliveryTextView;
    this.pregnancyInformationContainer = pregnancyInformationContainer;
  }

  /**
   * Returns the root that bind received; all other fields are views found below it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers always state the parent and whether to
   * attach. The inflater never attaches; a non-null parent only supplies layout parameters.
   */
  @NonNull
  public static DeliveryPregnancyInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_pregnancy_information, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView. Otherwise the cast at the constructor call throws
   * ClassCastException once all lookups have passed.
   */
  @NonNull
  public static DeliveryPregnancyInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the view that was missing and
    // later lookups never run.
    missingId: {
      id = R.id.anesthesiaDescriptionTextView;
      TextView anesthesiaDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (anesthesiaDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.anesthesiaSpinner;
      Spinner anesthesiaSpinner = ViewBindings.findChildViewById(rootView, id);
      if (anesthesiaSpinner == null) {
        break missingId;
      }

      id = R.id.dateDescriptionTextView;
      TextView dateDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.dateInputTextView;
      TextView dateInputTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateInputTextView == null) {
        break missingId;
      }

      id = R.id.deliveryPlaceTextInput;
      TextInputEditText deliveryPlaceTextInput = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlaceTextInput == null) {
        break missingId;
      }

      id = R.id.deliveryPlaceTextInputLayout;
      TextInputLayout deliveryPlaceTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPlaceTextInputLayout == null) {
        break missingId;
      }

      id = R.id.durationDescriptionTextView;
      TextView durationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationDescriptionTextView == null) {
        break missingId;
      }

      // The three spinners are found in the order anesthesia, gestational age, labour length; that
      // order only decides which missing id is named first.
      id = R.id.gestationalAgeSpinner;
      Spinner gestationalAgeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gestationalAgeSpinner == null) {
        break missingId;
      }

      id = R.id.laborLengthSpinner;
      Spinner laborLengthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (laborLengthSpinner == null) {
        break missingId;
      }

      id = R.id.lengthDescriptionTextView;
      TextView lengthDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (lengthDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.placeOfDeliveryTextView;
      TextView placeOfDeliveryTextView = ViewBindings.findChildViewById(rootView, id);
      if (placeOfDeliveryTextView == null) {
        break missingId;
      }

      id = R.id.pregnancyInformationContainer;
      ConstraintLayout pregnancyInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyInformationContainer == null) {
        break missingId;
      }

      // Reached only after all twelve views were found beneath rootView.
      return new DeliveryPregnancyInformationBinding((ScrollView) rootView,
          anesthesiaDescriptionTextView, anesthesiaSpinner, dateDescriptionTextView,
          dateInputTextView, deliveryPlaceTextInput, deliveryPlaceTextInputLayout,
          durationDescriptionTextView, gestationalAgeSpinner, laborLengthSpinner,
          lengthDescriptionTextView, placeOfDeliveryTextView, pregnancyInformationContainer);
    }
    // Example: with only placeOfDeliveryTextView absent, id equals R.id.placeOfDeliveryTextView at
    // the break. The message ends with a name of the form package:id/placeOfDeliveryTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
