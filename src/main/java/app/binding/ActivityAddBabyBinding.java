/*
 * Holds typed references to the views of the activity_add_baby layout, so callers use fields
 * instead of repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which end in bind, or hands an already inflated root to bind directly. bind looks up
 * each required child by id in a fixed order and stops at the first one missing, throwing with
 * that view's resource name. On success every field is non-null and set once in the private
 * constructor, and the toolbar is wrapped in its own ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final with a private constructor, so instances come only from bind, called directly or through
 * inflate.
 */
public final class ActivityAddBabyBinding {
  /**
   * The inflated or supplied root, cast to ConstraintLayout in bind; it is private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner apgarFiveSpinner;

  @NonNull
  public final TextView apgarFiveTextView;

  @NonNull
  public final Spinner apgarOneSpinner;

  @NonNull
  public final TextView apgarOneTextView;

  @NonNull
  public final Spinner babyLbsSpinner;

  @NonNull
  public final Spinner babyOzSpinner;

  @NonNull
  public final Spinner babySexSpinner;

  @NonNull
  public final Button backButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText gramsEditText;

  @NonNull
  public final TextView gramsTextView;

  @NonNull
  public final TextView lbsTextView;

  @NonNull
  public final RadioGroup livingRadioGroup;

  @NonNull
  public final TextView livingTextView;

  @NonNull
  public final TextView modeDescriptionTextView;

  @NonNull
  public final Spinner modeOfDeliverySpinner;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RadioButton noRadioButton;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final TextView ozTextView;

  @NonNull
  public final Button removeBabyButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView sexTextView;

  /**
   * A nested binding rather than a view: bind finds the view under the toolbar id and wraps it
   * with ToolbarBinding.bind, which is responsible for that view's own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView weightTextView;

  @NonNull
  public final RadioButton yesRadioButton;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * non-null and the constructor just stores them.
   */
  private ActivityAddBabyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner apgarFiveSpinner, @NonNull TextView apgarFiveTextView,
      @NonNull Spinner apgarOneSpinner, @NonNull TextView apgarOneTextView,
      @NonNull Spinner babyLbsSpinner, @NonNull Spinner babyOzSpinner,
      @NonNull Spinner babySexSpinner, @NonNull Button backButton, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText gramsEditText, @NonNull TextView gramsTextView,
      @NonNull TextView lbsTextView, @NonNull RadioGroup livingRadioGroup,
      @NonNull TextView livingTextView, @NonNull TextView modeDescriptionTextView,
      @NonNull Spinner modeOfDeliverySpinner, @NonNull EditText nameEditText,
      @NonNull TextView nameTextView, @NonNull RadioButton noRadioButton,
      @NonNull TextView orTextView, @NonNull TextView ozTextView,
      @NonNull Button removeBabyButton, @NonNull Button saveButton,
      @NonNull TextView sexTextView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView weightTextView, @NonNull RadioButton yesRadioButton) {
    this.rootView = rootView;
    this.apgarFiveSpinner = apgarFiveSpinner;
    this.apgarFiveTextView = apgarFiveTextView;
    this.apgarOneSpinner = apgarOneSpinner;
    this.apgarOneTextView = apgarOneTextView;
    this.babyLbsSpinner = babyLbsSpinner;
    this.babyOzSpinner = babyOzSpinner;
    this.babySexSpinner = babySexSpinner;
    this.backButton = backButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.gramsEditText = gramsEditText;
    this.gramsTextView = gramsTextView;
    this.lbsTextView = lbsTextView;
    this.livingRadioGroup = livingRadioGroup;
    this.livingTextView = livingTextView;
    this.modeDescriptionTextView = modeDescriptionTextView;
    this.modeOfDeliverySpinner = modeOfDeliverySpinner;
    this.nameEditText = nameEditText;
    this.nameTextView = nameTextView;
    this.noRadioButton = noRadioButton;
    this.orTextView = orTextView;
    this.ozTextView = ozTextView;
    this.removeBabyButton = removeBabyButton;
    this.saveButton = saveButton;
    this.sexTextView = sexTextView;
    this.toolbar = toolbar;
    this.weightTextView = weightTextView;
    this.yesRadioButton = yesRadioButton;
  }

  /**
   * Returns the same object bind received, which is the view to hand to setContentView or to
   * attach elsewhere.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: with a null root the inflater applies no parent layout params to the
   * inflated root, and nothing is attached, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the inflated layout itself rather than
    // parent; passing parent still lets the inflater build layout params that suit it, and
    // attaching, if asked, is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_baby, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBabyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, and the error path reads it.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it, and only a run in
    // which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.apgarFiveSpinner;
      // findChildViewById returns null when no view with that id is found, and that null is what
      // each check below tests for.
      Spinner apgarFiveSpinner = ViewBindings.findChildViewById(rootView, id);
      if (apgarFiveSpinner == null) {
        break missingId;
      }

      id = R.id.apgarFiveTextView;
      TextView apgarFiveTextView = ViewBindings.findChildViewById(rootView, id);
      if (apgarFiveTextView == null) {
        break missingId;
      }

      id = R.id.apgarOneSpinner;
      Spinner apgarOneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (apgarOneSpinner == null) {
        break missingId;
      }

      id = R.id.apgarOneTextView;
      TextView apgarOneTextView = ViewBindings.findChildViewById(rootView, id);
      if (apgarOneTextView == null) {
        break missingId;
      }

      id = R.id.babyLbsSpinner;
      Spinner babyLbsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (babyLbsSpinner == null) {
        break missingId;
      }

      id = R.id.babyOzSpinner;
      Spinner babyOzSpinner = ViewBindings.findChildViewById(rootView, id);
      if (babyOzSpinner == null) {
        break missingId;
      }

      id = R.id.babySexSpinner;
      Spinner babySexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (babySexSpinner == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.gramsEditText;
      EditText gramsEditText = ViewBindings.findChildViewById(rootView, id);
      if (gramsEditText == null) {
        break missingId;
      }

      id = R.id.gramsTextView;
      TextView gramsTextView = ViewBindings.findChildViewById(rootView, id);
      if (gramsTextView == null) {
        break missingId;
      }

      id = R.id.lbsTextView;
      TextView lbsTextView = ViewBindings.findChildViewById(rootView, id);
      if (lbsTextView == null) {
        break missingId;
      }

      id = R.id.livingRadioGroup;
      RadioGroup livingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (livingRadioGroup == null) {
        break missingId;
      }

      id = R.id.livingTextView;
      TextView livingTextView = ViewBindings.findChildViewById(rootView, id);
      if (livingTextView == null) {
        break missingId;
      }

      id = R.id.modeDescriptionTextView;
      TextView modeDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (modeDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.modeOfDeliverySpinner;
      Spinner modeOfDeliverySpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeOfDeliverySpinner == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.noRadioButton;
      RadioButton noRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (noRadioButton == null) {
        break missingId;
      }

      id = R.id.orTextView;
      TextView orTextView = ViewBindings.findChildViewById(rootView, id);
      if (orTextView == null) {
        break missingId;
      }

      id = R.id.ozTextView;
      TextView ozTextView = ViewBindings.findChildViewById(rootView, id);
      if (ozTextView == null) {
        break missingId;
      }

      id = R.id.removeBabyButton;
      Button removeBabyButton = ViewBindings.findChildViewById(rootView, id);
      if (removeBabyButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sexTextView;
      TextView sexTextView = ViewBindings.findChildViewById(rootView, id);
      if (sexTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View, not a typed widget, because its children are bound by
      // ToolbarBinding rather than here.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The trailing underscore keeps this name apart from the View local named toolbar just
      // above.
      ToolbarBinding toolbar_ = ToolbarBinding.bind(toolbar);

      id = R.id.weightTextView;
      TextView weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      id = R.id.yesRadioButton;
      RadioButton yesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (yesRadioButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout; it
      // runs only after every lookup has passed.
      return new ActivityAddBabyBinding((ConstraintLayout) rootView, apgarFiveSpinner,
          apgarFiveTextView, apgarOneSpinner, apgarOneTextView, babyLbsSpinner, babyOzSpinner,
          babySexSpinner, backButton, divider1, divider2, gramsEditText, gramsTextView,
          lbsTextView, livingRadioGroup, livingTextView, modeDescriptionTextView,
          modeOfDeliverySpinner, nameEditText, nameTextView, noRadioButton, orTextView, ozTextView,
          removeBabyButton, saveButton, sexTextView, toolbar_, weightTextView, yesRadioButton);
    }
    // Reached only through a break. Example: if saveButton is absent but every earlier lookup
    // succeeded, id still holds R.id.saveButton, so the message ends with that id's full resource
    // name in the package:id/saveButton form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout that lacks a required view
    // fails here at bind time instead of at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
