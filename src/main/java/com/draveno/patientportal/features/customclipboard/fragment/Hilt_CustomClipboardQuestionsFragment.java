/*
 * Gives CustomClipboardQuestionsFragment a component-aware context and inflater, and injects its
 * members on the first attach. Each onAttach overload wraps the host context through
 * ensureComponentContext before calling injectOnce, so the component is reachable when injection
 * runs. getContext and onGetLayoutInflater then return the wrapper rather than the raw host.
 */
package com.draveno.patientportal.features.customclipboard.fragment;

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

public abstract class Hilt_CustomClipboardQuestionsFragment extends BaseFragment {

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
			((CustomClipboardQuestionsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
					.injectCustomClipboardQuestionsFragment((CustomClipboardQuestionsFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	private boolean injected = false;;

	@Override
	public Context getContext() {
		// With no host and the fix enabled, this returns null rather than a stale wrapper. The
		// flag can only be true once a wrapper exists, so otherwise that earlier wrapper comes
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
		// Attaching again to a different activity than the one the wrapper was built for throws
		// IllegalStateException.
		Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		injectOnce();
	}
}
