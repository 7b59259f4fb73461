/*
 * Extends the adapter presenter with a lookup of an allergy's index from its string.
 */
package com.draveno.patientportal.features.allergies.interfaces;

import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;

public interface AllergiesAdapterPresenter extends AdapterPresenter {

    int indexOfAllergy(String allergy);
}
