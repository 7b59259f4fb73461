/*
 * Holds direct references to the views of the activity_forgot_password layout, so callers read
 * fields instead of repeating lookups. Both inflate paths build the view tree and pass its root to
 * bind. bind resolves each required view by id in a fixed order, wraps the calendarLayout child in
 * its own DateTextBinding, and returns one instance. If any view is absent it throws a
 * NullPointerException that names that view. Every field is final and set once in the private
 * constructor, so a binding keeps pointing at the tree it was built from.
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
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class ForgotPasswordBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding for the date row rather than a plain view, and its own fields reach
   * that row's children.
   */
  @NonNull
  public final DateTextBinding calendarLayout;

  @NonNull
  public final TextView dobTextView;

  @NonNull
  public final EditText lastNameEditText;

  @NonNull
  public final EditText practiceUrlEditText;

  @NonNull
  public final EditText usernameEditText;

  @NonNull
  public final LinearLayout mainLayout;

  private ForgotPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull DateTextBinding calendarLayout, @NonNull TextView dobTextView,
      @NonNull EditText lastNameEditText, @NonNull EditText practiceUrlEditText,
      @NonNull EditText usernameEditText, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.dobTextView = dobTextView;
    this.lastNameEditText = lastNameEditText;
    this.practiceUrlEditText = practiceUrlEditText;
    this.usernameEditText = usernameEditText;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first and attaches by hand afterwards, while parent still supplies
    // layout params. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each step stores the id before its lookup, so when the block exits, id names the first
    // missing view in lookup order. For example, if edit_last_name is absent, the ids after it are
    // never checked and the error reports edit_last_name.
    missingId: {
      id = R.id.calendarLayout;
      View calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }
      // This is built only after the presence check, so DateTextBinding.bind never receives null,
      // and it runs before the remaining lookups.
      DateTextBinding binding_calendarLayout = DateTextBinding.bind(calendarLayout);

      id = R.id.dob_text_view;
      TextView dobTextView = ViewBindings.findChildViewById(rootView, id);
      if (dobTextView == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      EditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.edit_practice_url;
      EditText practiceUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (practiceUrlEditText == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText usernameEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameEditText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a RelativeLayout,
      // instead of producing the missing-view error.
      return new ForgotPasswordBinding((RelativeLayout) rootView, binding_calendarLayout,
          dobTextView, lastNameEditText, practiceUrlEditText, usernameEditText, mainLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
