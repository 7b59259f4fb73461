/*
 * Wraps the inflated reset password deep link screen, whose root is a RelativeLayout, in typed
 * references to a date text view, a last-name input, a LinearLayout and three included layouts.
 * inflate builds the tree and passes the root to bind. bind finds six children by id in order,
 * binds the buttons, calendar and toolbar layouts through their own binding classes, and throws
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout for the reset password deep link screen.
 */
public final class ResetPasswordDeeplinkBinding {
  /**
   * Unlike the other screens in this package, the root is a RelativeLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view under the id actionButtons, not buttonLayout as on the other reset
   * password screen.
   */
  @NonNull
  public final NextPrevButtonsBinding buttonLayoutBinding;

  /**
   * A DateTextBinding over the view under the id calendarLayout; dateTextView below is a separate
   * lookup on the root.
   */
  @NonNull
  public final DateTextBinding calendarLayoutBinding;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final EditText lastNameEditText;

  /**
   * Looked up under the id main_layout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ResetPasswordDeeplinkBinding(@NonNull RelativeLayout rootView,
      @NonNull NextPrevButtonsBinding buttonLayoutBinding,
      @NonNull DateTextBinding calendarLayoutBinding, @NonNull TextView dateTextView,
      @NonNull EditText lastNameEditText, @NonNull LinearLayout mainLayout,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.buttonLayoutBinding = buttonLayoutBinding;
    this.calendarLayoutBinding = calendarLayoutBinding;
    this.dateTextView = dateTextView;
    this.lastNameEditText = lastNameEditText;
    this.mainLayout = mainLayout;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordDeeplinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.actionButtons;
      View actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }
      NextPrevButtonsBinding buttonLayoutBinding = NextPrevButtonsBinding.bind(actionButtons);

      id = R.id.calendarLayout;
      View calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }
      DateTextBinding calendarLayoutBinding = DateTextBinding.bind(calendarLayout);

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      EditText lastNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it is tried
      // only after all six lookups.
      return new ResetPasswordDeeplinkBinding((RelativeLayout) rootView, buttonLayoutBinding,
          calendarLayoutBinding, dateTextView, lastNameEditText, mainLayout, toolbarBinding);
    }
    // For example, a layout missing main_layout yields a message ending in id/main_layout, and the
    // toolbar lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
