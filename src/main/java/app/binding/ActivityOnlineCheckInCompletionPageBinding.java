/*
 * Either inflate overload builds the activity_online_check_in_completion_page tree and hands it to
 * bind, which checks a button, a loading frame and an included header in that order. The header is
 * found as a plain View and then wrapped by HeaderBinding.bind, so the field holds a nested
 * binding rather than the view. The first absent id ends the search and is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import com.draveno.patientportal.R;

/**
 * Typed views of the activity_online_check_in_completion_page layout; only bind creates instances, after checking
 * every required view.
 */
public final class ActivityOnlineCheckInCompletionPageBinding {
  /**
   * bind casts its argument to ConstraintLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button completeCheckInButton;

  @NonNull
  public final FrameLayout loadingState;

  @NonNull
  public final HeaderBinding onlineCheckInHeader;

  private ActivityOnlineCheckInCompletionPageBinding(@NonNull ConstraintLayout rootView, @NonNull Button completeCheckInButton, @NonNull FrameLayout loadingState, @NonNull HeaderBinding onlineCheckInHeader) {
    this.rootView = rootView;
    this.completeCheckInButton = completeCheckInButton;
    this.loadingState = loadingState;
    this.onlineCheckInHeader = onlineCheckInHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineCheckInCompletionPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineCheckInCompletionPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; the view is added by hand when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_online_check_in_completion_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineCheckInCompletionPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completeCheckInButton;
      Button completeCheckInButton = ViewBindings.findChildViewById(rootView, id);
      if (completeCheckInButton == null) {
        break missingId;
      }

      id = R.id.loadingState;
      FrameLayout loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.onlineCheckInHeader;
      // Found as a plain View and checked for null here, so HeaderBinding.bind only ever receives
      // a view that exists.
      View onlineCheckInHeader = ViewBindings.findChildViewById(rootView, id);
      if (onlineCheckInHeader == null) {
        break missingId;
      }
      HeaderBinding onlineCheckInHeaderBinding = HeaderBinding.bind(onlineCheckInHeader);

      return new ActivityOnlineCheckInCompletionPageBinding((ConstraintLayout) rootView, completeCheckInButton, loadingState, onlineCheckInHeaderBinding);
    }
    // id still holds the last value set, e.g. the header's when the button and loading frame were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
