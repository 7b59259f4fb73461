/*
 * Assigns the given ClipboardEditView to the fragment's presenter field, so the component can fill
 * that member directly.
 */
package com.draveno.patientportal.features.customclipboard.fragment;

import app.clipboard2.ClipboardEditView;

public abstract class CustomClipboardQuestionsFragmentFieldInjector {

	public static void setSectionModel(CustomClipboardQuestionsFragment fragment, ClipboardEditView presenter) {
		fragment.presenter = presenter;
	}
}
