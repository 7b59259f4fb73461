package com.draveno.patientportal.features.familyhistory.interfaces;

import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;

/**
 * Adds a per-condition-id selection query to the adapter presenter contract.
 */
public interface FamilyHistoryAdapterPresenter extends AdapterPresenter {
    boolean isConditionSelected(String conditionId);
}
