/*
 * The generated component implements this to fill a CustomClipboardActivity's injected members.
 */
package com.draveno.patientportal.features.customclipboard;

public interface CustomClipboardActivityInjector {

	void injectCustomClipboardActivity(CustomClipboardActivity activity);
}
