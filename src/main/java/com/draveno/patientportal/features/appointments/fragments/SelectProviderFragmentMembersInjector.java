/*
 * Assigns the given ProviderSelectionPresenter directly to a SelectProviderFragment's public
 * presenter field, so injection code can fill it before the fragment creates its view.
 */
package com.draveno.patientportal.features.appointments.fragments;

import g9.ProviderSelectionPresenter;

public abstract class SelectProviderFragmentMembersInjector
{
  public static void injectMembers(SelectProviderFragment instance,
    ProviderSelectionPresenter presenter)
  {
    instance.presenter = presenter;
  }
}
