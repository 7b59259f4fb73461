package com.draveno.patientportal;

import components.ViewModelComponentInjector;
import dagger.hilt.internal.GeneratedComponent;
import viewmodels.ViewModelMapEntryPoints;

/**
 * Holds no members; the type only gathers the interfaces it implements.
 */
public abstract class HiltViewBase implements ViewModelComponentInjector, ViewModelMapEntryPoints.HiltViewModelMapEntryPoint, GeneratedComponent {
}
