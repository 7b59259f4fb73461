package com.draveno.patientportal.features.obgyn.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PastPregnancyViewModelBinding implements Factory {
    /**
     * Returns the fixed name above, checked to be non-null.
     */
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(PastPregnancyViewModelClassName.getClassName());
    }
}
