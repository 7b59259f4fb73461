package com.draveno.patientportal.features.onlinecheckin;

public abstract class SignConsentViewModelClassName {
    public static String getClassName() {
        // Yields
        // com.draveno.patientportal.features.onlinecheckin.SignConsentViewModel. It is
        // a string, so a class rename won't update it.
        return "com.draveno.patientportal.features.onlinecheckin." +
                "SignConsentViewModel";
    }
}
