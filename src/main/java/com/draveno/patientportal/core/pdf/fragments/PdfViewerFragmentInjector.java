/*
 * Contract for injecting dependencies into a PDFViewerFragment instance.
 */
package com.draveno.patientportal.core.pdf.fragments;

public interface PdfViewerFragmentInjector {
  void injectFragment(PDFViewerFragment fragment);
}
