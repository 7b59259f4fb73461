package com.draveno.patientportal.features.onlinecheckin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotifyArrivalViewModelBinding implements Factory {
    /**
     * Returns the fixed name, checked to be non-null.
     */
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(NotifyArrivalViewModelClassName.getClassName());
    }
}
