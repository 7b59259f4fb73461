package com.draveno.patientportal.core.pdf;

import activityinjection.PdfViewerActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.draveno.patientportal.core.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for PDFViewerActivity that injects its dependencies once a context exists. The constructor
 * registers a listener, and the listener calls injectMembers when the activity gets its context.
 * injectMembers casts this activity to a component manager, takes its component as a
 * PdfViewerActivityInjector, and passes itself as a PDFViewerActivity. A flag makes later calls do
 * nothing.
 */
public abstract class PdfViewerActivityBase extends BaseActivity {

  /**
   * Set on the first injectMembers call, so a second call, from the listener or a subclass, does
   * not inject twice.
   */
  private boolean injected = false;

  /**
   * Registering in the constructor makes the listener run as soon as a context is available,
   * before subclasses use the injected members.
   */
  PdfViewerActivityBase() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectMembers();
          }
        });
  }

  @Override
  protected void injectMembers() {
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant call during injection does
      // nothing.
      injected = true;
      ((PdfViewerActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectActivity(((PDFViewerActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
