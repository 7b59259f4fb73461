/*
 * Assigns the given ClipboardEditView to the activity's presenter field, so the component can fill
 * that member directly.
 */
package com.draveno.patientportal.features.customclipboard;

import app.clipboard2.ClipboardEditView;

public abstract class CustomClipboardSubSectionDetailActivityFieldInjector {

	public static void setSectionModel(CustomClipboardSubSectionDetailActivity activity, ClipboardEditView presenter) {
		activity.presenter = presenter;
	}
}
