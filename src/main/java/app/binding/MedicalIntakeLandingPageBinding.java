/*
 * Gives typed access to the activity_medical_intake_landing_page views: an icon, a title, a review
 * label and a review button under a ConstraintLayout root. bind checks the four child ids in order
 * and throws a NullPointerException naming the first one missing. contentLayout needs no lookup
 * because it is the root view itself. Both inflate overloads end in bind, so either path yields
 * the same fully checked instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class MedicalIntakeLandingPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView and the value returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView healthIcon;

  @NonNull
  public final Button reviewMedicalInfoButton;

  @NonNull
  public final TextView reviewMedicalInfoLabel;

  @NonNull
  public final TextView title;

  private MedicalIntakeLandingPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView healthIcon,
      @NonNull Button reviewMedicalInfoButton, @NonNull TextView reviewMedicalInfoLabel,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.healthIcon = healthIcon;
    this.reviewMedicalInfoButton = reviewMedicalInfoButton;
    this.reviewMedicalInfoLabel = reviewMedicalInfoLabel;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedicalIntakeLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalIntakeLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_medical_intake_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalIntakeLandingPageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so on exit it identifies the first absent child in the order
    // healthIcon, reviewMedicalInfoButton, reviewMedicalInfoLabel, title.
    missingId: {
      // This cast runs before any id is assigned. A root of another type throws
      // ClassCastException, never the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.healthIcon;
      ImageView healthIcon = ViewBindings.findChildViewById(rootView, id);
      if (healthIcon == null) {
        break missingId;
      }

      id = R.id.reviewMedicalInfoButton;
      Button reviewMedicalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewMedicalInfoButton == null) {
        break missingId;
      }

      id = R.id.reviewMedicalInfoLabel;
      TextView reviewMedicalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewMedicalInfoLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MedicalIntakeLandingPageBinding((ConstraintLayout) rootView, contentLayout,
          healthIcon, reviewMedicalInfoButton, reviewMedicalInfoLabel, title);
    }
    // Reached only by break. The int id is turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
