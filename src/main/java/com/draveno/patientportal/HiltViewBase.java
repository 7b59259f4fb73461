/*
 * Abstract view-model component base that joins ViewModelComponent with the entry point for
 * view-model factories.
 */
package com.draveno.patientportal;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltViewBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
