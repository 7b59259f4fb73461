package com.draveno.patientportal;

import components.AppViewModelServiceFactoryInjector;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Holds no members; the type only gathers the interfaces it implements.
 */
public abstract class HiltComponentBase implements AppViewModelServiceFactoryInjector, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {
}
