package com.draveno.patientportal.features.ccdadocuments;

import android.content.Context;

import app.ccda.injection.CcdaDocumentActivityInjector;

import com.draveno.patientportal.core.pdf.PDFActivity;

import contextaware.ContextAvailableListener;

import hiltinternal.ComponentProvider;
import hiltinternal.ContextUnwrapper;

public abstract class ViewCCDADocumentActivityBase extends PDFActivity {
  private boolean injected = false;

  /**
   * Injection is deferred to a context-available callback, because no context exists yet during
   * construction.
   */
  ViewCCDADocumentActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant or repeated call does nothing.
      injected = true;
      ((CcdaDocumentActivityInjector) ((ComponentProvider) ContextUnwrapper.unwrap(this)).generatedComponent()).injectCcdaDocumentActivity((ViewCCDADocumentActivity) ContextUnwrapper.unwrap(this));
    }
  }
}
