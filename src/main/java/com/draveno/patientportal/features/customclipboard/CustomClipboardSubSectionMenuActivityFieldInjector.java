/*
 * Assigns the given ClipboardSectionView to the activity's presenter field, so the component can
 * fill that member directly.
 */
package com.draveno.patientportal.features.customclipboard;

import app.clipboard2.ClipboardSectionView;

public abstract class CustomClipboardSubSectionMenuActivityFieldInjector {

	public static void setSubSectionModel(CustomClipboardSubSectionMenuActivity activity, ClipboardSectionView presenter) {
		activity.presenter = presenter;
	}
}
