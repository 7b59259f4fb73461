package com.draveno.patientportal.core.pdf.viewmodel;

import dagger.internal.Preconditions;

import if_.a_2;

public abstract class PdfViewModelClassResolver implements a_2 {

  /**
   * Returns the name from PdfViewModelClassNames, passed through Preconditions.d.
   */
  public static String resolvePdfViewModelClass() {
    return (String) Preconditions.d(PdfViewModelClassNames.pdfViewModelClassName());
  }
}
