package com.draveno.patientportal.features.customclipboard;

/**
 * The generated component implements this to fill a CustomClipboardSubSectionMenuActivity's
 * injected members.
 */
public interface CustomClipboardSubSectionMenuActivityInjector {

	void injectSubSectionMenuActivity(CustomClipboardSubSectionMenuActivity activity);
}
