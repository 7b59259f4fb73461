/*
 * Gives typed access to the views of the activity_past_diagnosis layout. inflate builds the tree
 * and passes its root to bind. bind checks each required child in a fixed order and either returns
 * a complete binding or throws. getRoot returns the view to set as the activity content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_past_diagnosis. dorveRoLayout is the root itself, and the three other
 * children are required.
 */
public final class ActivityDorveRoBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout dorveRoLayout;

  public final FragmentContainerView fragment;

  public final ProgressBar progress;

  public final Toolbar toolbar;

  private ActivityDorveRoBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, FragmentContainerView fragmentContainerView, ProgressBar progressBar, Toolbar toolbar) {
    this.rootView = constraintLayout;
    this.dorveRoLayout = constraintLayout2;
    this.fragment = fragmentContainerView;
    this.progress = progressBar;
    this.toolbar = toolbar;
  }

  public static ActivityDorveRoBinding bind(View view) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before the missing-child check runs.
    ConstraintLayout constraintLayout = (ConstraintLayout) view;
    // i tracks the id being checked, so the exception names the first missing view; with fragment
    // and progress found but no toolbar, i is R.id.toolbar when the chain falls through.
    int i = R.id.fragment;
    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragment);
    if (fragmentContainerView != null) {
      i = R.id.progress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
      if (progressBar != null) {
        i = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar != null) {
          // The root is passed twice, filling both rootView and dorveRoLayout.
          return new ActivityDorveRoBinding(constraintLayout, constraintLayout, fragmentContainerView, progressBar, toolbar);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static ActivityDorveRoBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  public static ActivityDorveRoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // attachToRoot is false, so bind gets the layout root and not the parent. When z is true the
    // view is added afterwards, and a null viewGroup then fails at addView.
    View inflate = layoutInflater.inflate(R.layout.activity_past_diagnosis, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
