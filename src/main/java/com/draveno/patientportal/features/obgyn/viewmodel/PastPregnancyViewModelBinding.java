package com.draveno.patientportal.features.obgyn.viewmodel;

import component.Component;
import dagger.internal.Preconditions;

public abstract class PastPregnancyViewModelBinding implements Component {
    /**
     * Returns the fixed name above, checked to be non-null.
     */
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PastPregnancyViewModelClassName.getClassName());
    }
}
