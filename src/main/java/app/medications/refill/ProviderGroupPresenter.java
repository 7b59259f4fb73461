/*
 * Turns a flat list of medication containers into a display list grouped by prescriber.
 * setMedications clears the list. Then, for each distinct non-null writtenBy physician, it adds a
 * header row (type 1, no medication, a "Send to" label) followed by that physician's medication
 * rows (type 0) in input order. getItems returns the list through copyList, and onContinue only
 * asks the view to refresh.
 */
package app.medications.refill;

import base.BasePresenter;
import com.draveno.patientportal.core.extensions.PhysicianNames;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import contracts.ProviderGroupContract;
import views.ProviderGroupView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProviderGroupPresenter extends BasePresenter implements ProviderGroupContract {

  private List<MedicationUIDataContainer> items;

  public ProviderGroupPresenter() {
    items = new ArrayList<>();
  }

  @Override
  public void onContinue() {
    ((ProviderGroupView) view).refreshData();
  }

  @Override
  public void setMedications(List<MedicationUIDataContainer> medications) {
    // Without the clear, a second call would append a second set of groups after the first.
    items.clear();
    buildProviderGroups(medications);
  }

  private void buildProviderGroups(List<MedicationUIDataContainer> medications) {
    if (!medications.isEmpty()) {
      // The HashSet holds each physician once by equals and hashCode, so each gets one header. Its
      // iteration order, not the input order, decides the order of the groups.
      Set<PhysicianEntity> providers = new HashSet<>();
      for (MedicationUIDataContainer medication : medications) {
        // Medications with no prescriber get no group and never appear in items.
        if (medication.getMedication().getWrittenBy() != null) {
          providers.add(medication.getMedication().getWrittenBy());
        }
      }
      if (!providers.isEmpty()) {
        for (PhysicianEntity provider : providers) {

          MedicationUIDataContainer uiData = new MedicationUIDataContainer();
          uiData.setMedication(null);
          uiData.setSelected(false);
          uiData.setType(1);
          uiData.setProviderName(providerHeader(provider));
          items.add(uiData);

          // For A by X, B by Y and C by X, the result is X header, A, C, Y header, B, or the same
          // with the Y group first.
          addProviderMedications(provider, medications);
        }
      }
    }
  }

  private String providerHeader(PhysicianEntity provider) {
    return "Send to " + PhysicianNames.displayName(provider);
  }

  private void addProviderMedications(PhysicianEntity provider, List<MedicationUIDataContainer> medications) {
    PhysicianEntity checkProvider;
    for (MedicationUIDataContainer m : medications) {
      checkProvider = m.getMedication().getWrittenBy();
      if (checkProvider != null && checkProvider.equals(provider)) {
        MedicationUIDataContainer uiData = new MedicationUIDataContainer();
        // Medication rows carry only the last name, while the header uses the full display label.
        uiData.setProviderName(provider.getLastName());
        uiData.setType(0);
        uiData.setSelected(false);
        uiData.setMedication(m.getMedication());
        items.add(uiData);
      }
    }
  }

  @Override
  public List<MedicationUIDataContainer> getItems() {
    return copyList(items);
  }
}
