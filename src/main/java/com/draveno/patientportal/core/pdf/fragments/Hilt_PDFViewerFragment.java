package com.draveno.patientportal.core.pdf.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PDFViewerFragment extends BaseFragment {

  private ContextWrapper componentContextWrapper;

  private boolean disableGetContextFix;

  /** This variable is used in {@link #injectOnce()} to ensure it only is injected once */
  private boolean injected = false;

  /**
   * The wrapper and flag are created only on the first call and then reused, so the flag reflects
   * the first context seen.
   */
  private void ensureComponentContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the members of this fragment, only the first time it is called.
   */
  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;

      ((PdfViewerFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectFragment(((PDFViewerFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Get the Context associated to this Fragment.
   *
   * <p>Returns null while the fragment has no base context, unless the getContext fix is disabled;
   * otherwise returns the component context wrapper.
   */
  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null instead of handing out a stale
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentContext();
    return componentContextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a component wrapper, so inflated views get the component context
    // rather than the plain base context.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContextWrapper;
    // This check runs before ensureComponentContext. A wrapper left from an earlier attach must
    // belong to this same activity.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
