package com.draveno.patientportal;

import com.draveno.patientportal.core.SessionReceiverInjector;

import dagger.hilt.internal.GeneratedComponent;
import retained.RetainedEntryPoints;

/**
 * Application-level component.
 */
public abstract class HiltApplicationBase implements ApplicationInjector, SessionReceiverInjector, RetainedEntryPoints.ComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.h_2.a_2, GeneratedComponent {
}
