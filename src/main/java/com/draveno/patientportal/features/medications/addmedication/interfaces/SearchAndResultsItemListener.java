/*
 * Adds a selection callback reporting an item's id and its checked state.
 */
package com.draveno.patientportal.features.medications.addmedication.interfaces;

import listeners.CheckableItemListener;

public interface SearchAndResultsItemListener extends CheckableItemListener {
  void onItemSelected(long id, boolean isChecked);
}
