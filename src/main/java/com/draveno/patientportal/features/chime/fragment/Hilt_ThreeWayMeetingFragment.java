/*
 * Gives ThreeWayMeetingFragment a component-aware context and inflater, and injects its members on
 * first attach. Both onAttach overloads build the wrapped context through ensureComponentContext
 * and then call injectOnce, whose flag lets the injector run once. getContext and
 * onGetLayoutInflater hand out the wrapper instead of the host context.
 */
package com.draveno.patientportal.features.chime.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ThreeWayMeetingFragment extends BaseFragment {

	/**
	 * Built lazily from the host context and never reset afterwards, so it outlives a detach.
	 */
	private ContextWrapper componentContext;

	private boolean disableGetContextFix;

	private void ensureComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	protected void injectOnce() {
		// Injects only on the first attach.
		if (!injected) {
			injected = true;
			((ThreeWayMeetingFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectThreeWayMeetingFragment((ThreeWayMeetingFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	private boolean injected = false;;

	@Override
	public Context getContext() {
		// With no host and the fix enabled, this returns null rather than a stale wrapper. The
		// flag can only be true after a wrapper was built, so otherwise that earlier wrapper comes
		// back.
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
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// A wrapper built for one activity must not be reused with another. The check throws
		// IllegalStateException when the activities differ.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		injectOnce();
	}
}
