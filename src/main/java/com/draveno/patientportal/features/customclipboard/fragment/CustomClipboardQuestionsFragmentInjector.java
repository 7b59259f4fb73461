/*
 * The generated component implements this to fill a CustomClipboardQuestionsFragment's injected
 * members.
 */
package com.draveno.patientportal.features.customclipboard.fragment;

public interface CustomClipboardQuestionsFragmentInjector {

    void injectCustomClipboardQuestionsFragment(CustomClipboardQuestionsFragment fragment);
}
