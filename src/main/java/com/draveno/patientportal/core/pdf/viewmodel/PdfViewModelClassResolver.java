package com.draveno.patientportal.core.pdf.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PdfViewModelClassResolver implements Factory {

  /**
   * Returns the name from PdfViewModelClassNames, passed through Preconditions.d.
   */
  public static String resolvePdfViewModelClass() {
    return (String) Preconditions.d(PdfViewModelClassNames.pdfViewModelClassName());
  }
}
