/*
 * Either inflate overload builds the activity_carequality tree and hands it to bind, which looks
 * up each required id in the order written. It builds the binding only when all four are found,
 * and the first absent id ends the search and is named in a NullPointerException. Since the
 * constructor is private, every instance comes from bind and all its public fields are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.draveno.patientportal.R;

/**
 * Typed views of the activity_carequality layout; only bind creates instances, after checking
 * every required view.
 */
public final class ActivityCarequalityBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final Button myHealthCarequalitySaveButton;

  @NonNull
  public final SwitchCompat optInSwitch;

  private ActivityCarequalityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentContainer, @NonNull FrameLayout loadingView, @NonNull Button myHealthCarequalitySaveButton, @NonNull SwitchCompat optInSwitch) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.loadingView = loadingView;
    this.myHealthCarequalitySaveButton = myHealthCarequalitySaveButton;
    this.optInSwitch = optInSwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarequalityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarequalityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the inflater from attaching; the view is
    // added by hand only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_carequality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarequalityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id on the absent view; e.g.
    // without the save button the search stops there and the switch is never checked.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.myHealthCarequalitySaveButton;
      Button myHealthCarequalitySaveButton = ViewBindings.findChildViewById(rootView, id);
      if (myHealthCarequalitySaveButton == null) {
        break missingId;
      }

      id = R.id.optInSwitch;
      SwitchCompat optInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optInSwitch == null) {
        break missingId;
      }

      return new ActivityCarequalityBinding((ConstraintLayout) rootView, contentContainer, loadingView, myHealthCarequalitySaveButton, optInSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
