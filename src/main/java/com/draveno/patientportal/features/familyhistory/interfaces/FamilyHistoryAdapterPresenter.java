package com.draveno.patientportal.features.familyhistory.interfaces;

import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;

/**
 * Adds to the adapter presenter contract whether a relatives label names any family members.
 */
public interface FamilyHistoryAdapterPresenter extends AdapterPresenter {
    boolean hasFamilyMembers(String familyMembersString);
}
