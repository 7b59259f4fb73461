/*
 * Base activity, built on PDFActivity, that injects its members once. The constructor registers a
 * listener that calls injectMembers when the context becomes available. injectMembers hands the
 * ViewCCDADocumentActivity to the component's CcdaDocumentActivityInjector.
 */
package com.draveno.patientportal.features.ccdadocuments;

import android.content.Context;

import app.ccda.injection.CcdaDocumentActivityInjector;

import com.draveno.patientportal.core.pdf.PDFActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ViewCCDADocumentActivityBase extends PDFActivity {
  private boolean injected = false;

  ViewCCDADocumentActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectMembers();
      }
    });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before the call, so any repeat call returns at once instead of injecting a
      // second time.
      injected = true;
      ((CcdaDocumentActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCcdaDocumentActivity((ViewCCDADocumentActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
