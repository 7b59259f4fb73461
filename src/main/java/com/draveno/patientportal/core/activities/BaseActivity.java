/*
 * Shared screen behaviour for the portal's activities: toolbar and action-bar setup, snackbars, a
 * custom toast, alert and rating dialogs, and session handling. In onCreate it sends the user to
 * login when enforcement is on and the preferences report online check-in as disabled. onStart
 * registers the activity as the session manager's refresh listener, and onStop passes it to
 * resumeLogout and clears that listener. The injected sessionManager and securityChecker must be
 * set before these callbacks run. Dialogs opened through showAlertDialog or showRatingDialog are
 * kept in activeDialog so onRefresh can close them.
 */
package com.draveno.patientportal.core.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import adapters.RatingIconConverter;
import app.portal.AppPreferences;
import app.portal.RefreshListener;
import app.portal.SessionListener;
import app.rules.IntConverter;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.ContentFragment;
import com.draveno.patientportal.core.LogoutManager;
import com.draveno.patientportal.core.RootManager;
import com.draveno.patientportal.core.extensions.SnackbarExtensions;
import com.draveno.patientportal.core.utils.LoginPreferences;
import com.draveno.patientportal.core.utils.SessionTimeoutAlarm;
import com.draveno.patientportal.core.views.RatingView;

import java.lang.reflect.Field;

public abstract class BaseActivity extends GeneratedComponentActivity implements RefreshListener {
  /**
   * Injected; enforceSecurity, onStart and onStop call it without a null check.
   */
  public LogoutManager sessionManager;

  /**
   * Injected preferences store; enforceSecurity reads isOnlineCheckInEnabled from it during
   * onCreate.
   */
  public AppPreferences securityChecker;

  /**
   * The last dialog opened by showAlertDialog or showRatingDialog. Each call overwrites it, so
   * onRefresh only closes the most recent one; showSimpleDialog and the root warning are not
   * tracked here.
   */
  protected AlertDialog activeDialog;

  /**
   * A field initializer runs during construction, and registration has to happen before the
   * activity reaches STARTED. A RESULT_OK from any activity launched through it makes
   * handleActivityResult finish this screen with RESULT_OK as well.
   */
  private final ActivityResultLauncher resultLauncher =
      registerForActivityResult(
          new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult((ActivityResult) result));

  /**
   * Subclasses return false to skip the login redirect in enforceSecurity.
   */
  protected boolean shouldEnforceSecurity() {
    return true;
  }

  /**
   * The session store under the name the Kotlin screens read it by.
   */
  public AppPreferences getSessionDataSource() {
    return securityChecker;
  }

  /**
   * Does nothing when the current layout has no R.id.toolbar; the same holds for
   * setToolbarSubtitle.
   */
  private void setToolbarTitle(String title) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  protected void setToolbarSubtitle(String subTitle) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setSubtitle(subTitle);
    }
  }

  /**
   * Runs on every onResume, so the alert reappears each time the screen returns while RootManager
   * reports a rooted device. It cannot be cancelled, and its OK button finishes this activity.
   */
  private void showRootWarning() {
    if (RootManager.isDeviceRooted()) {
      new MaterialAlertDialogBuilder(this)
          .setMessage(R.string.dialog_root_message)
          .setTitle(R.string.dialog_root_title)
          .setIcon(android.R.drawable.ic_dialog_alert)
          .setCancelable(false)
          .setPositiveButton(R.string.ok, (dialog, which) -> finishActivity(dialog, which))
          .show();
    }
  }

  /**
   * Called at the end of onResume, after the root check, for per-resume work in subclasses.
   */
  protected void onResumeHook() {}

  /**
   * Both conditions must hold for the redirect: enforcement is on and online check-in is reported
   * disabled. Otherwise the screen stays open.
   */
  private void enforceSecurity() {
    if (shouldEnforceSecurity() && !securityChecker.isOnlineCheckInEnabled()) {
      sessionManager.navigateToLogin(this);
    }
  }

  private void finishActivity(DialogInterface dialog, int which) {
    finish();
  }

  @Override
  public void setTitle(int resId) {
    // An id of 0 maps to a null title instead of calling getString, which throws for an invalid
    // id. The text goes to the toolbar rather than to the activity title.
    String title = resId != 0 ? getString(resId) : null;
    setToolbarTitle(title);
  }

  /**
   * R.id.title and R.id.cancel_button are used without null checks, so any toolbar layout used
   * here must contain both. Cancel opens the exit dialog. With hideCancel true the cancel button
   * is hidden and the action bar's home and up indicators are shown instead.
   */
  protected void setupToolbar(int titleId, boolean hideCancel) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      TextView toolbarTitle = toolbar.findViewById(R.id.title);
      toolbarTitle.setText(titleId);
      ImageButton toolbarCancel = toolbar.findViewById(R.id.cancel_button);
      toolbarCancel.setOnClickListener(v -> onCancelClicked(v));
      toolbarCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setDisplayShowHomeEnabled(hideCancel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(hideCancel);
      }
    }
  }

  /**
   * Needs the same two views as setupToolbar, but here cancel_button finishes the screen without a
   * prompt. Returns null when the layout has no toolbar.
   */
  protected Toolbar setupToolbarWithTitle(String title) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      TextView toolbarTitle = toolbar.findViewById(R.id.title);
      toolbarTitle.setText(title);
      ImageButton toolbarBack = toolbar.findViewById(R.id.cancel_button);
      toolbarBack.setOnClickListener(v -> onBackClicked(v));
    }
    return toolbar;
  }

  private void onCancelClicked(View v) {
    showExitDialog();
  }

  private void onBackClicked(View v) {
    finish();
  }

  protected void setToolbarTitleRes(int id, boolean backButtonEnabled) {
    // An id of 0 gives an empty title rather than a resource lookup.
    applyActionBar(id != 0 ? getString(id) : "", backButtonEnabled);
  }

  public void setActionBarTitle(String title) {
    applyActionBar(title, true);
  }

  /**
   * Home is always shown and enabled. Up is only switched on when backButtonEnabled is true, and
   * passing false does not clear an up indicator set earlier.
   */
  public void applyActionBar(String actionBarTitle, boolean backButtonEnabled) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(actionBarTitle);
        actionBar.setDisplayShowHomeEnabled(true);
        if (backButtonEnabled) actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
      }
    }
  }

  protected void setTitleAndSubtitle(
      String actionBarTitle, String actionBarSubtitle, boolean backButtonEnabled) {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
      if (backButtonEnabled) actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }
    // A String argument resolves to the CharSequence overload of setTitle, not the int override
    // above.
    setTitle(actionBarTitle);
    // The subtitle and its two-line layout are applied only when a non-empty subtitle is given.
    if (!TextUtils.isEmpty(actionBarSubtitle)) {
      setToolbarSubtitle(actionBarSubtitle);
      try {
        // Let the toolbar's subtitle view wrap onto a second line
        Field f = Toolbar.class.getDeclaredField("mSubtitleTextView");
        f.setAccessible(true);
        TextView subtitle = (TextView) f.get(toolbar);

        if (subtitle != null) {
          subtitle.setSingleLine(false);
          subtitle.setMaxLines(2);
          // The bottom padding is 15dp in pixels: at a density of 2.0 that is (int) 30.0 = 30 px.
          subtitle.setPadding(
              subtitle.getPaddingLeft(),
              subtitle.getPaddingTop(),
              subtitle.getPaddingRight(),
              (int) (this.getResources().getDisplayMetrics().density * 15.0F));
        }
        f.setAccessible(false);
      } catch (NoSuchFieldException e) {
        Log.e("APPatientDebug", "subtitle view error", e);
      } catch (IllegalAccessException e) {
        Log.e("APPatientDebug", "subtitle view error, Illegal State Exception", e);
      }
    }
  }

  /**
   * The default is null; StepsWizardActivity returns its view pager instead.
   */
  public View getContainerView() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enforceSecurity();
    // With recursive set to true, fragments in child fragment managers also report their lifecycle
    // to the new ContentFragment.
    getSupportFragmentManager().registerFragmentLifecycleCallbacks(new ContentFragment(), true);
  }

  public void showErrorSnackbar(View view, CharSequence message, int length, int bkgColor) {
    // An empty message falls back to the general error string, and message must not be null
    // because toString is called on it. The text is white, and bkgColor is a colour resource id
    // resolved through getColor.
    Snackbar snackbar =
        SnackbarExtensions.setMessageColor(
            Snackbar.make(
                view, message.toString().isEmpty() ? getString(R.string.general_error_message) : message.toString(), length),
            getColor(R.color.modmed_white));
    snackbar.getView().setBackgroundColor(getColor(bkgColor));
    snackbar.show();
  }

  /**
   * Same snackbar as showErrorSnackbar, plus a callback for its shown and dismissed events.
   */
  public void showSnackbarWithAction(
      View view, CharSequence message, int length, int bkgColor, Snackbar.Callback callback) {
    Snackbar snackbar =
        SnackbarExtensions.setMessageColor(
            Snackbar.make(
                view, message.toString().isEmpty() ? getString(R.string.general_error_message) : message.toString(), length),
            getColor(R.color.modmed_white));
    snackbar.getView().setBackgroundColor(getColor(bkgColor));
    snackbar.addCallback(callback);
    snackbar.show();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Toolbar home and up taps act like the system back button, so an onBackPressed override, such
    // as the wizard's exit prompt, handles them too.
    if (android.R.id.home == item.getItemId()) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void showExitDialog() {
    // OK sets RESULT_OK and finishes, Cancel only dismisses, and an icon of 0 shows no icon.
    showAlertDialog(
        getString(R.string.dialog_exit_visit_title),
        getString(R.string.dialog_exit_visit_message),
        0,
        getString(R.string.ok),
            (dialog, which) -> onExitConfirmed(dialog, which),
        getString(R.string.cancel),
        (dialog, which) -> dismissExitDialog(dialog, which));
  }

  private void onExitConfirmed(DialogInterface dialog, int which) {
    setResult(RESULT_OK);
    finish();
  }

  private static void dismissExitDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  /** The view that fragments anchor their snackbars to: this screen's content. */
  public View getSnackbarView() {
    return findViewById(android.R.id.content);
  }

  /**
   * A long snackbar on the gray background; an empty message still falls back to the general error
   * text.
   */
  public void showDefaultSnackbar(View view, CharSequence message) {
    showErrorSnackbar(view, message, Snackbar.LENGTH_LONG, R.color.modmed_gray_700);
  }

  public void showAlertDialog(
      String title,
      String message,
      @DrawableRes int icon,
      String positiveButtonText,
      DialogInterface.OnClickListener positiveListener,
      String negativeButtonText,
      DialogInterface.OnClickListener negativeListener) {
    // The dialog is not cancelable, so only its two buttons close it. The reference is kept so
    // that onRefresh can dismiss it.
    activeDialog =
        new MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setCancelable(false)
            .setMessage(message)
            .setIcon(icon)
            .setPositiveButton(positiveButtonText, positiveListener)
            .setNegativeButton(negativeButtonText, negativeListener)
            .create();
    activeDialog.show();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The root check runs before onResumeHook each time the screen resumes.
    showRootWarning();
    onResumeHook();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registered while the activity is started; onStop clears it again.
    sessionManager.setListener(this);
  }

  @Override
  public void onRefresh() {
    // Does nothing when no dialog is tracked or the tracked one is already closed.
    if (activeDialog != null && activeDialog.isShowing()) {
      activeDialog.dismiss();
      activeDialog = null;
    }
  }

  public void showSimpleDialog(
      String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
    new MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(buttonText, listener)
        .show();
  }

  /**
   * The dialog is shown before the findViewById calls because its content view only exists after
   * show(). Any view missing from the layout is skipped through the null checks below.
   */
  public void showRatingDialog(int titleRes, SessionListener listener) {
    IntConverter converter = new RatingIconConverter();
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
    builder.setView(R.layout.dialog_star_rating);
    builder.setCancelable(false);
    activeDialog = builder.create();
    activeDialog.show();

    TextView title = activeDialog.findViewById(R.id.title_text);
    RatingView ratingBar = activeDialog.findViewById(R.id.ratingBar);
    ImageView faceImage = activeDialog.findViewById(R.id.face_image);
    TextView ratingText = activeDialog.findViewById(R.id.rating_text);

    if (title != null) {
      title.setText(titleRes);
    }

    Button actionButton = activeDialog.findViewById(R.id.action_button);
    if (actionButton != null) {
      actionButton.setOnClickListener(v -> submitRating(ratingBar, listener, v));
      // Submit starts disabled; updateRatingFace enables it once the rating is above zero.
      actionButton.setEnabled(false);
    }

    if (ratingBar != null) {
      ratingBar.setRatingListener(
          (rating, ratingMax) ->
              updateRatingFace(faceImage, converter, ratingText, actionButton, rating, ratingMax));
    }
  }

  /**
   * Dismisses the dialog, locks the bar, then reports the rating as a decimal string, so a rating
   * of 4 is passed as "4". Without a rating bar the listener is not called.
   */
  private void submitRating(RatingView ratingBar, SessionListener listener, View v) {
    activeDialog.dismiss();
    if (ratingBar != null) {
      ratingBar.lockRating();
      listener.onSessionChanged(Integer.toString(ratingBar.getRating()));
    }
  }

  /**
   * toInternal gives a drawable resource id for the face, and fromInternal gives its label. A
   * rating of 0 leaves submit disabled; a rating of 3 enables it.
   */
  private static void updateRatingFace(
      ImageView faceImage,
      IntConverter converter,
      TextView ratingText,
      Button actionButton,
      int rating,
      int ratingMax) {
    if (faceImage != null) {
      faceImage.setImageResource(converter.toInternal(rating));
    }
    if (ratingText != null) {
      ratingText.setText(converter.fromInternal(rating));
    }
    if (actionButton != null) {
      actionButton.setEnabled(rating > 0);
    }
  }

  @Override
  protected void onStop() {
    // The activity is handed to resumeLogout before it stops being the listener, and both happen
    // before super.onStop.
    sessionManager.resumeLogout(this);
    sessionManager.setListener(null);
    super.onStop();
  }

  /**
   * Subclasses launch through this shared launcher, so a child returning RESULT_OK also closes
   * this screen.
   */
  public ActivityResultLauncher getResultLauncher() {
    return resultLauncher;
  }

  /**
   * The inflated layout must contain R.id.status_view and R.id.status_image. The third argument is
   * a drawable resource set as the image's background. Nothing is shown if no inflater is
   * returned.
   */
  public final void showToast(
      @StringRes int textStringRes, @ColorRes int textColorRes, @DrawableRes int drawableColor) {
    LayoutInflater inflater =
        (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      LinearLayout toastView = (LinearLayout) inflater.inflate(R.layout.toast_status_layout, null);
      TextView textView = toastView.findViewById(R.id.status_view);
      ImageView imageView = toastView.findViewById(R.id.status_image);
      final Toast toast = new Toast(getApplicationContext());
      toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
      toast.setDuration(Toast.LENGTH_SHORT);
      toast.setView(toastView);
      textView.setText(getString(textStringRes));
      textView.setTextColor(getColor(textColorRes));
      imageView.setBackground(ContextCompat.getDrawable(this, drawableColor));
      toast.show();
    }
  }

  private void handleActivityResult(ActivityResult result) {
    // Any other result code, including RESULT_CANCELED, leaves this screen open.
    if (result.getResultCode() == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
  }

  protected void requestInAppReview() {
    // Skipped on a first-time login. The review request is asynchronous: on success the flow is
    // launched with the returned ReviewInfo; otherwise the exception message is logged, or a fixed
    // text when there is none.
    if (!LoginPreferences.isFirstTimeLogin(this)) {
      ReviewManager manager = EMAApplication.getReviewManager();
      Task<ReviewInfo> task = manager.requestReviewFlow();
      task.addOnCompleteListener(
          task1 -> {
            if (task1.isSuccessful()) {
              manager.launchReviewFlow(this, task1.getResult()).addOnCompleteListener(this::onReviewFlowDone);
            } else {
              Log.e(
                  "APPatientDebug",
                  task1.getException() != null
                      ? task1.getException().getMessage()
                      : "There was an error requesting in-app reviews");
            }
          });
    }
  }

  /**
   * Runs whenever the launched flow completes, whatever the outcome, because the Play review API
   * does not report whether a review was left. It then cancels the session timeout alarm.
   */
  private void onReviewFlowDone(Task<Void> status) {
    Log.d("APPatientDebug", "In-App Review Completed");
    SessionTimeoutAlarm.cancelSessionTimeout(this);
  }
}
