package com.draveno.patientportal.features.onlinecheckin;

import component.Component;
import resolver.ClassNameResolver;

public abstract class NotifyArrivalViewModelBinding implements Component {
    /**
     * Returns whatever ClassNameResolver.resolve gives for the fixed name.
     */
    public static String resolveViewModelClassName() {
        return ClassNameResolver.resolve(NotifyArrivalViewModelClassName.getClassName());
    }
}
