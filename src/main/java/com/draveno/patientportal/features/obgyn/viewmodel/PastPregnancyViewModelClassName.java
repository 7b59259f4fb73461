package com.draveno.patientportal.features.obgyn.viewmodel;

public abstract class PastPregnancyViewModelClassName {
    public static String getClassName() {
        // Yields
        // com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel.
        // It is a plain string, so a class rename won't change it.
        return "com.draveno.patientportal.features.obgyn.viewmodel." + "PastPregnancyViewModel";
    }
}
