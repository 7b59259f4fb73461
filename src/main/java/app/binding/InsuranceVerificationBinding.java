/*
 * Gives typed access to the six required views of fragment_insurance_verification, whose root is a
 * ConstraintLayout. inflate creates the tree, attaches it on request, and calls bind. bind finds
 * each id in order and either returns a filled instance or throws, naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class InsuranceVerificationBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; it is not the same view as
   * insuranceEmptyLayout, which bind finds beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView insuranceAlertMessage;

  @NonNull
  public final ImageView insuranceEmptyImage;

  @NonNull
  public final ConstraintLayout insuranceEmptyLayout;

  @NonNull
  public final TextView insuranceEmptyText;

  @NonNull
  public final TextView insuranceHeader;

  /**
   * Declared as RecyclerView, so the view with this id must be a RecyclerView or a subclass, or
   * the lookup throws ClassCastException.
   */
  @NonNull
  public final RecyclerView insurancePatientInsurances;

  /**
   * Private; reached only from bind once every view has been found.
   */
  private InsuranceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView insuranceAlertMessage, @NonNull ImageView insuranceEmptyImage,
      @NonNull ConstraintLayout insuranceEmptyLayout, @NonNull TextView insuranceEmptyText,
      @NonNull TextView insuranceHeader, @NonNull RecyclerView insurancePatientInsurances) {
    this.rootView = rootView;
    this.insuranceAlertMessage = insuranceAlertMessage;
    this.insuranceEmptyImage = insuranceEmptyImage;
    this.insuranceEmptyLayout = insuranceEmptyLayout;
    this.insuranceEmptyText = insuranceEmptyText;
    this.insuranceHeader = insuranceHeader;
    this.insurancePatientInsurances = insurancePatientInsurances;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists. The inflater never attaches, and a non-null parent only
   * supplies layout parameters for the root.
   */
  @NonNull
  public static InsuranceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_insurance_verification, parent, false);
    // attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a ConstraintLayout passes the lookups and then fails with
   * ClassCastException at the constructor call.
   */
  @NonNull
  public static InsuranceVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is set before each search, so a break leaves it on the missing view and skips the rest.
    missingId: {
      id = R.id.insuranceAlertMessage;
      TextView insuranceAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAlertMessage == null) {
        break missingId;
      }

      id = R.id.insuranceEmptyImage;
      ImageView insuranceEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEmptyImage == null) {
        break missingId;
      }

      id = R.id.insuranceEmptyLayout;
      ConstraintLayout insuranceEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEmptyLayout == null) {
        break missingId;
      }

      id = R.id.insuranceEmptyText;
      TextView insuranceEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEmptyText == null) {
        break missingId;
      }

      id = R.id.insuranceHeader;
      TextView insuranceHeader = ViewBindings.findChildViewById(rootView, id);
      if (insuranceHeader == null) {
        break missingId;
      }

      id = R.id.insurancePatientInsurances;
      RecyclerView insurancePatientInsurances = ViewBindings.findChildViewById(rootView, id);
      if (insurancePatientInsurances == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new InsuranceVerificationBinding((ConstraintLayout) rootView, insuranceAlertMessage,
          insuranceEmptyImage, insuranceEmptyLayout, insuranceEmptyText, insuranceHeader,
          insurancePatientInsurances);
    }
    // Example: if only insuranceHeader is absent, the message names it in the form
    // package:id/insuranceHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
