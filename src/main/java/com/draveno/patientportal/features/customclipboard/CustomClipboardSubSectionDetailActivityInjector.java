package com.draveno.patientportal.features.customclipboard;

/**
 * The generated component implements this to fill a CustomClipboardSubSectionDetailActivity's
 * injected members.
 */
public interface CustomClipboardSubSectionDetailActivityInjector {

	void injectSubSectionDetailActivity(CustomClipboardSubSectionDetailActivity activity);
}
