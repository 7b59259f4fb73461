package com.draveno.patientportal.features.onlinecheckin;

import component.Component;
import resolver.ClassNameResolver;

public abstract class SignConsentViewModelBinding implements Component {
    /**
     * Returns whatever ClassNameResolver.resolve gives for the fixed name.
     */
    public static String resolveViewModelClassName() {
        return ClassNameResolver.resolve(SignConsentViewModelClassName.getClassName());
    }
}
