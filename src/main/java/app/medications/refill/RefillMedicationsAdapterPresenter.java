/*
 * Supplies the text of a refill list row from an ERxEntity, using a DateFormatter for dates and
 * passing a MedicationCountProvider to MedicationPresenterImpl. getMedicationName yields quantity
 * text, getPrescriberName the refill count and getStatusText the written-on date.
 */
package app.medications.refill;

import app.rules.DateFormatter;
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;
import com.draveno.patientportal.features.medications.requestrefill.interfaces.presenters.RequestMedicationsAdapterPresenter;
import medication.MedicationPresenterImpl;
import helpers.MedicationCountProvider;

public class RefillMedicationsAdapterPresenter extends MedicationPresenterImpl implements
    RequestMedicationsAdapterPresenter {

  private DateFormatter dateFormatter;

  public RefillMedicationsAdapterPresenter(DateFormatter dateFormatter,
      MedicationCountProvider medicationCountProvider) {
    super(medicationCountProvider);
    this.dateFormatter = dateFormatter;
  }

  @Override
  public String getMedicationName(ERxEntity medication) {
    String medicationQuantity = "";
    // Quantity 30 with qualifier "tablets" gives "30 tablets". Zero still counts, while a negative
    // quantity or a null qualifier gives an empty string.
    if (medication.getQuantity() >= 0 && medication.getQuantityQualifier() != null) {
      medicationQuantity = medication.getQuantity() + " " + medication.getQuantityQualifier();
    }
    return medicationQuantity;
  }

  @Override
  public String getPrescriberName(ERxEntity medication) {
    return Integer.toString(medication.getRefills());
  }

  @Override
  public String getStatusText(ERxEntity medication) {
    String statusText = "";
    // A missing date gives an empty string without calling the formatter.
    if (medication.getWrittenOnDate() != null) {
      statusText = dateFormatter.toDisplayText(medication.getWrittenOnDate());
    }
    return statusText;
  }
}
