/*
 * Supplies the fully qualified PDFViewerViewModel class name as a constant string.
 */
package com.draveno.patientportal.core.pdf.viewmodel;

public abstract class PdfViewModelClassNames {
  public static String pdfViewModelClassName() {
    return "com.draveno.patientportal.core.pdf.viewmodel.PDFViewerViewModel";
  }
}
