package com.draveno.patientportal.features.onlinecheckin;

import component.Component;
import dagger.internal.Preconditions;

public abstract class CompleteOnlineCheckInViewModelBinding implements Component {
    /**
     * Returns the fixed name, checked to be non-null.
     */
    public static String resolveViewModelClassName() {
        return Preconditions.checkNotNullFromProvides(CompleteOnlineCheckInViewModelClassName.getClassName());
    }
}
