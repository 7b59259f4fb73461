package com.draveno.patientportal.features.obgyn.viewmodel;

public abstract class PastPregnancyListViewModelClassName {
    public static String getClassName() {
        // Yields
        // com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyListViewModel.
        // It is a plain string, so renaming the class won't update it.
        return "com.draveno.patientportal.features.obgyn.viewmodel." + "PastPregnancyListViewModel";
    }
}
