package com.draveno.patientportal.features.customclipboard.fragment;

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
 * Questions fragment base; it keeps one context wrapper and injects on whichever onAttach overload
 * runs first.
 */
public abstract class Hilt_CustomClipboardQuestionsFragment extends BaseFragment {

	private ContextWrapper componentContext;

	/**
	 * Captured when the wrapper is built; when true, getContext proceeds even without a host
	 * context.
	 */
	private boolean disableGetContextFix;

	private void ensureComponentContext() {
		// Created on first need and then kept; a re-attach must use the same activity or the
		// attach check fails.
		if (componentContext == null) {
			componentContext = g_2.b(super.getContext(), this);
			disableGetContextFix = HiltFragmentContextChecker.isGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	protected void injectOnce() {
		// Injects only on the first attach.
		if (!injected) {
			// Flag set first, so both onAttach overloads can call this safely without injecting
			// twice.
			injected = true;
			((CustomClipboardQuestionsFragmentInjector) ((ComponentProvider) ContextUnwrapper.unwrap(this)).getComponent())
					.injectCustomClipboardQuestionsFragment((CustomClipboardQuestionsFragment) ContextUnwrapper.unwrap(this));
		}
	}

	private boolean injected = false;;

	@Override
	public Context getContext() {
		// When detached, null is returned unless the fix is disabled.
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
		// The returned inflater is a clone; the host's inflater is left unchanged.
		return inflater.cloneInContext(g_2.c(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper componentContext = this.componentContext;
		// Fails if the existing wrapper does not match this activity, since the wrapper is built
		// only once.
		PreconditionChecker.checkCondition(componentContext == null || g_2.d(componentContext) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		injectOnce();
	}
}
