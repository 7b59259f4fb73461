/*
 * Injects the medication list screen once, when the activity first receives its context. The base
 * class it extends is parameterised with the list presenter, view and adapter types. The
 * constructor registers the context listener. injectMembers then fetches the generated component,
 * uses it as the MedicationsActivityInjector from this package and injects this object as a
 * MedicationsActivity.
 */
package com.draveno.patientportal.features.medications.medicationlist;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.draveno.patientportal.core.activities.ReviewByPracticeActivity;
import com.draveno.patientportal.core.adapters.medications.MedicationListAdapter;

import contract.MedicationListPresenter;
import contract.MedicationListView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MedicationsActivityBase extends ReviewByPracticeActivity<MedicationListPresenter, MedicationListView, MedicationListAdapter> {

  private boolean injected = false;

  MedicationsActivityBase() {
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
    // Injection happens at most once per instance, however many times this is reached.
    if (!injected) {
      injected = true;
      ((MedicationsActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MedicationsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
