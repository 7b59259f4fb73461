/*
 * Binds the online check-in landing page layout: two buttons, an appointment info text, a progress
 * bar and a header that gets its own nested binding. bind resolves the children one at a time,
 * stops at the first absent one, and reuses the root as landingPageLayout. The two inflate
 * overloads differ only in whether a parent is given and the view is attached to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityOnlineCheckInLandingPageBinding {
  private final ConstraintLayout rootView;

  public final Button beginCheckInButton;

  public final Button notNowButton;

  public final TextView onlineCheckInAppointmentInfo;

  /**
   * Nested binding built by HeaderBinding.bind from the header's root view inside bind.
   */
  public final HeaderBinding onlineCheckInHeader;

  public final ProgressBar progress;

  /**
   * Same object as the root returned by getRoot.
   */
  public final ConstraintLayout landingPageLayout;

  private ActivityOnlineCheckInLandingPageBinding(ConstraintLayout constraintLayout, Button button, Button button2, TextView textView, HeaderBinding headerBinding, ProgressBar progressBar, ConstraintLayout constraintLayout2) {
    this.rootView = constraintLayout;
    this.beginCheckInButton = button;
    this.notNowButton = button2;
    this.onlineCheckInAppointmentInfo = textView;
    this.onlineCheckInHeader = headerBinding;
    this.progress = progressBar;
    this.landingPageLayout = constraintLayout2;
  }

  public static ActivityOnlineCheckInLandingPageBinding bind(View view) {
    int i = R.id.beginCheckInButton;
    Button button = (Button) ViewBindings.findChildViewById(view, R.id.beginCheckInButton);
    if (button != null) {
      i = R.id.notNowButton;
      Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.notNowButton);
      if (button2 != null) {
        i = R.id.onlineCheckInAppointmentInfo;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.onlineCheckInAppointmentInfo);
        if (textView != null) {
          i = R.id.onlineCheckInHeader;
          // The header is fetched as a plain View and wrapped by HeaderBinding.bind before the
          // progress lookup; a null header skips that call and ends in the exception naming
          // onlineCheckInHeader.
          View headerView = ViewBindings.findChildViewById(view, R.id.onlineCheckInHeader);
          if (headerView != null) {
            HeaderBinding bind = HeaderBinding.bind(headerView);
            i = R.id.progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
            if (progressBar != null) {
              // Unlike the lookups, the cast to ConstraintLayout happens only after all children
              // were found, so a wrong root type surfaces as ClassCastException last.
              ConstraintLayout constraintLayout = (ConstraintLayout) view;
              return new ActivityOnlineCheckInLandingPageBinding(constraintLayout, button, button2, textView, bind, progressBar, constraintLayout);
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static ActivityOnlineCheckInLandingPageBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ActivityOnlineCheckInLandingPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.activity_online_check_in_landing_page, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
