/*
 * Gives typed access to the views of the activity_create_password_online_check_in layout, whose
 * root is a ScrollView. Both inflate overloads end in bind, and callers that already have the view
 * tree can call bind directly. bind looks up each required id in a fixed order. It either returns
 * an instance with every field filled or throws on the first id it cannot find, so a returned
 * binding never holds a null field. An instance holds nothing but these final view references, set
 * once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.views.ClearFocusEditText;

public final class CreatePasswordOnlineCheckInBinding {
  /**
   * The root view handed to bind, already cast to ScrollView; it stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ClearFocusEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ClearFocusEditText newPassword;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  /**
   * Typed as plain View, so any kind of view carrying the id password_requirements_delimiter
   * satisfies the lookup in bind.
   */
  @NonNull
  public final View passwordRequirementsDelimiter;

  @NonNull
  public final TextView passwordRequirementsHeader;

  @NonNull
  public final TextView passwordRequirementsText;

  /**
   * Filled from R.id.progress, not from an id matching the field name, so a search of the layout
   * for this view must look for progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from R.id.save; as with progressBar, the field name and the layout id differ.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView setupAccount;

  @NonNull
  public final ClearFocusEditText url;

  @NonNull
  public final TextInputLayout urlInputLayout;

  @NonNull
  public final ClearFocusEditText username;

  @NonNull
  public final TextInputLayout usernameInputLayout;

  @NonNull
  public final TextView welcomeMessage;

  /**
   * Private so that instances come only from bind, which has already rejected every null before
   * calling this.
   */
  private CreatePasswordOnlineCheckInBinding(@NonNull ScrollView rootView,
      @NonNull ClearFocusEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordInputLayout, @NonNull LinearLayout headerLayout,
      @NonNull ClearFocusEditText newPassword, @NonNull TextInputLayout newPasswordInputLayout,
      @NonNull View passwordRequirementsDelimiter, @NonNull TextView passwordRequirementsHeader,
      @NonNull TextView passwordRequirementsText, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout, @NonNull Button saveButton,
      @NonNull TextView setupAccount, @NonNull ClearFocusEditText url,
      @NonNull TextInputLayout urlInputLayout, @NonNull ClearFocusEditText username,
      @NonNull TextInputLayout usernameInputLayout, @NonNull TextView welcomeMessage) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.headerLayout = headerLayout;
    this.newPassword = newPassword;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.passwordRequirementsDelimiter = passwordRequirementsDelimiter;
    this.passwordRequirementsHeader = passwordRequirementsHeader;
    this.passwordRequirementsText = passwordRequirementsText;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.setupAccount = setupAccount;
    this.url = url;
    this.urlInputLayout = urlInputLayout;
    this.username = username;
    this.usernameInputLayout = usernameInputLayout;
    this.welcomeMessage = welcomeMessage;
  }

  /**
   * Returns the exact view bind received; every public field is a view found beneath it, so
   * showing or attaching this root shows them all.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must place getRoot somewhere itself.
   */
  @NonNull
  public static CreatePasswordOnlineCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePasswordOnlineCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets the root receive layout parameters made by that parent, and attaching is done
    // separately just below.
    View root = inflater.inflate(R.layout.activity_create_password_online_check_in, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException;
    // the one-argument overload avoids this by always passing null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout with a missing view throws only after its root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Expects a root that is a ScrollView. A root of another ViewGroup type can pass every lookup
   * and then fail with ClassCastException at the constructor call.
   */
  @NonNull
  public static CreatePasswordOnlineCheckInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was absent. Only the first absent view in this order is reported, even when several are
    // missing.
    missingId: {
      id = R.id.confirmPassword;
      // findChildViewById searches beneath rootView, not rootView itself. If the view found is not
      // a ClearFocusEditText, the assignment throws ClassCastException rather than breaking out.
      ClearFocusEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInputLayout;
      TextInputLayout confirmPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.newPassword;
      ClearFocusEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordInputLayout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, so each lookup must use the exact R.id name the
      // layout declares, such as password_requirements_delimiter here and
      // passwordRequirementsHeader next.
      id = R.id.password_requirements_delimiter;
      View passwordRequirementsDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsDelimiter == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsHeader;
      TextView passwordRequirementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsHeader == null) {
        break missingId;
      }

      id = R.id.passwordRequirementsText;
      TextView passwordRequirementsText = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirementsText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.setup_account;
      TextView setupAccount = ViewBindings.findChildViewById(rootView, id);
      if (setupAccount == null) {
        break missingId;
      }

      id = R.id.url;
      ClearFocusEditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.url_input_layout;
      TextInputLayout urlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlInputLayout == null) {
        break missingId;
      }

      id = R.id.username;
      ClearFocusEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_input_layout;
      TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameInputLayout == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the ScrollView cast is the last step
      // that can still fail.
      return new CreatePasswordOnlineCheckInBinding((ScrollView) rootView, confirmPassword,
          confirmPasswordInputLayout, headerLayout, newPassword, newPasswordInputLayout,
          passwordRequirementsDelimiter, passwordRequirementsHeader, passwordRequirementsText,
          progressBar, rootLayout, saveButton, setupAccount, url, urlInputLayout, username,
          usernameInputLayout, welcomeMessage);
    }
    // Example: if every view up to rootLayout is present but save is absent, the block breaks with
    // id equal to R.id.save. The message then reads "Missing required view with ID: " followed by
    // a name of the form package:id/save.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a layout lacking a required view, not a null argument; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
