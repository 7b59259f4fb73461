package com.draveno.patientportal.features.onlinecheckin;

public abstract class CreateNewPasswordViewModelClassName {
    public static String getClassName() {
        // Yields
        // com.draveno.patientportal.features.onlinecheckin.CreateNewPasswordViewModel.
        // It is a string, so a class rename won't update it.
        return "com.draveno.patientportal.features.onlinecheckin." +
                "CreateNewPasswordViewModel";
    }
}
