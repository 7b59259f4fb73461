package com.draveno.patientportal.features.obgyn.viewmodel;

import component.Component;
import resolver.ClassNameResolver;

public abstract class PastPregnancyListViewModelBinding implements Component {
    /**
     * Returns whatever ClassNameResolver.resolve gives for the fixed name above.
     */
    public static String resolveViewModelClassName() {
        return ClassNameResolver.resolve(PastPregnancyListViewModelClassName.getClassName());
    }
}
