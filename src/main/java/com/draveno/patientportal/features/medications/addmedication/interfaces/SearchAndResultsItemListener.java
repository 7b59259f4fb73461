package com.draveno.patientportal.features.medications.addmedication.interfaces;

import listeners.CheckableItemsListener;

public interface SearchAndResultsItemListener extends CheckableItemsListener {
  /**
   * Carries the new checked state, so one callback covers both selecting and clearing an item.
   */
  void onItemSelected(long id, boolean isChecked);
}
