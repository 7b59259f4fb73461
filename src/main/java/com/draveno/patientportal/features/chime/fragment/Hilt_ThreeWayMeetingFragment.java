package com.draveno.patientportal.features.chime.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.g_2;

import fragmentcontext.HiltFragmentContextChecker;

import components.ComponentProvider;
import components.PreconditionChecker;
import components.ContextUnwrapper;

/**
 * Fragment base that wraps its context once and injects members on the first attach through either
 * onAttach overload.
 */
public abstract class Hilt_ThreeWayMeetingFragment extends BaseFragment {

	private ContextWrapper componentContext;

	/**
	 * Read together with the wrapper; when true, getContext builds the wrapper even if the host
	 * context is null.
	 */
	private boolean disableGetContextFix;

	private void ensureComponentContext() {
		// Built only once, so later calls and re-attaches reuse the first wrapper.
		if (componentContext == null) {
			componentContext = g_2.b(super.getContext(), this);
			disableGetContextFix = HiltFragmentContextChecker.isGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	protected void injectOnce() {
		// Injects only on the first attach.
		if (!injected) {
			// Set before injecting, so the second onAttach overload and later attaches skip
			// injection.
			injected = true;
			((ThreeWayMeetingFragmentInjector) ((ComponentProvider) ContextUnwrapper.unwrap(this)).getComponent())
					.injectThreeWayMeetingFragment((ThreeWayMeetingFragment) ContextUnwrapper.unwrap(this));
		}
	}

	private boolean injected = false;;

	@Override
	public Context getContext() {
		// Before attach this returns null unless the fix is disabled.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		ensureComponentContext();
		return componentContext;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ensureComponentContext();
		injectOnce();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated by this fragment use a cloned inflater rather than the host's own.
		return inflater.cloneInContext(g_2.c(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// Rejects a second attach to a different activity, because the wrapper is never rebuilt
		// after the first attach.
		PreconditionChecker.checkCondition(componentContext == null || g_2.d(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		injectOnce();
	}
}
