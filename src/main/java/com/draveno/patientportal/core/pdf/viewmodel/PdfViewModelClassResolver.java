package com.draveno.patientportal.core.pdf.viewmodel;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PdfViewModelClassResolver implements Factory {

  /**
   * Returns the name from PdfViewModelClassNames, checked to be non-null.
   */
  public static String resolvePdfViewModelClass() {
    return (String) Preconditions.checkNotNullFromProvides(PdfViewModelClassNames.pdfViewModelClassName());
  }
}
