/*
 * Binds the password reset confirmation screen: URL, username and password texts with labels, a
 * title, a note, a header layout and a next button. bind walks ten required children in a fixed
 * order, with one null check per view, and builds the binding only when all ten are present.
 * inflate creates the layout detached, optionally attaches it, then delegates to bind; getRoot
 * exposes the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPasswordResetConfirmationBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout headerLayout;

  public final Button nextButton;

  public final TextView passwordLabel;

  public final TextView passwordResetConfirmationTitle;

  public final TextView passwordResetNote;

  public final TextView passwordText;

  public final TextView urlLabel;
  public final TextView urlText;
  public final TextView usernameLabel;
  public final TextView usernameText;

  /**
   * The TextView parameters are positional: textView through textView8 map in order to
   * passwordLabel, passwordResetConfirmationTitle, passwordResetNote, passwordText, urlLabel,
   * urlText, usernameLabel and usernameText, so reordering arguments in bind silently swaps views
   * of the same type.
   */
  private ActivityPasswordResetConfirmationBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, Button button, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
    this.rootView = constraintLayout;
    this.headerLayout = linearLayout;
    this.nextButton = button;
    this.passwordLabel = textView;
    this.passwordResetConfirmationTitle = textView2;
    this.passwordResetNote = textView3;
    this.passwordText = textView4;
    this.urlLabel = textView5;
    this.urlText = textView6;
    this.usernameLabel = textView7;
    this.usernameText = textView8;
  }

  public static ActivityPasswordResetConfirmationBinding bind(View view) {
    // i is reassigned before each lookup so the throw below reports the first missing id; e.g. if
    // passwordText is absent, the five views before it are found, i equals R.id.passwordText, and
    // nothing after it is looked up.
    int i = R.id.headerLayout;
    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.headerLayout);
    if (linearLayout != null) {
      i = R.id.nextButton;
      Button button = (Button) ViewBindings.findChildViewById(view, R.id.nextButton);
      if (button != null) {
        i = R.id.passwordLabel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.passwordLabel);
        if (textView != null) {
          i = R.id.passwordResetConfirmationTitle;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.passwordResetConfirmationTitle);
          if (textView2 != null) {
            i = R.id.passwordResetNote;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.passwordResetNote);
            if (textView3 != null) {
              i = R.id.passwordText;
              TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.passwordText);
              if (textView4 != null) {
                i = R.id.urlLabel;
                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.urlLabel);
                if (textView5 != null) {
                  i = R.id.urlText;
                  TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.urlText);
                  if (textView6 != null) {
                    i = R.id.usernameLabel;
                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.usernameLabel);
                    if (textView7 != null) {
                      i = R.id.usernameText;
                      TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.usernameText);
                      if (textView8 != null) {
                        // The root cast is done only here, after all ten lookups succeeded; a root
                        // that is not a ConstraintLayout therefore passes every check and then
                        // throws ClassCastException.
                        return new ActivityPasswordResetConfirmationBinding((ConstraintLayout) view, linearLayout, button, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only through a null lookup; getResourceName renders i in package:id/name form for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static ActivityPasswordResetConfirmationBinding inflate(LayoutInflater layoutInflater) {
    // Creates the view without a parent, so nothing is attached and the caller decides where the
    // root goes.
    return inflate(layoutInflater, null, false);
  }

  public static ActivityPasswordResetConfirmationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.activity_password_reset_confirmation, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
