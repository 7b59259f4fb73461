/*
 * Holds the state of a refill request flow and sends it. loadData clears the selection and note
 * and sets the step to NONE, and the view then fills in the selected medications, a note and the
 * step. When isOnlineCheckInEnabled is true, submitRefill shows loading, sends a
 * RequestRefillEntity of prescription ids and the note, and passes the response to
 * handleRefillResponse. After success the view can call onRatingRequested, which shows a rating
 * prompt or closes the screen. saveFeedback stores the rating and note through the session, then
 * closes.
 */
package app.medications.refill;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import base.BasePresenter2;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.core.model.medication.requestrefill.RefillRequestStepType;
import com.draveno.patientportal.core.model.medication.requestrefill.RequestRefillEntity;
import com.draveno.patientportal.core.utils.RxErrorHandler;
import io.reactivex.observers.DisposableObserver;
import refillpresenter.RefillRequestContract;
import refillview.RefillRequestView;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RefillRequestPresenter extends BasePresenter2 implements RefillRequestContract {
  private PatientPortalApi refillRepository;
  private List<MedicationUIDataContainer> selectedItems;
  private String note;
  /**
   * Null until loadData or setStepType runs; getStepTitle then shows step 0, as for NONE.
   */
  private RefillRequestStepType stepType;
  private AppPreferences session;

  public RefillRequestPresenter(PatientPortalApi refillRepository, AppPreferences session) {
    selectedItems = new ArrayList<>();
    this.refillRepository = refillRepository;
    this.session = session;
  }

  private RequestRefillEntity buildRefillRequest() {
    RequestRefillEntity refillRequest = new RequestRefillEntity();
    ArrayList<String> medList = new ArrayList<>();
    for(MedicationUIDataContainer m:selectedItems) {
      // Each selected item must carry a medication; ids 12 and 40 become ["12", "40"].
      medList.add(Integer.toString(m.getMedication().getId()));
    }
    refillRequest.setPrescriptions(medList);
    // Stays null when setNote was never called after loadData.
    refillRequest.setNote(note);
    return refillRequest;
  }

  private void showRatingOrSuccess() {
    // The prompt appears only when hasCredentials is false for this device and the refill rating
    // key; otherwise the screen just closes.
    if (!session.hasCredentials(
        session.getDeviceId(),
        "feature_rating_refill_request"
    )) {
      ((RefillRequestView) view).showRating(R.string.rating_refill_question);
    } else {
      ((RefillRequestView) view).closeScreen();
    }
  }

  @Override
  public boolean hasSelection() {
    return !selectedItems.isEmpty();
  }

  @Override
  public void setStepType(RefillRequestStepType type) {
    stepType = type;
  }

  @Override
  public RefillRequestStepType getStepType() {
    return stepType;
  }

  @Override
  public void loadData() {
    selectedItems.clear();
    note = null;
    stepType = RefillRequestStepType.NONE;
  }

  @Override
  public String getStepTitle() {
    // Select is step 1 and refill step 2; NONE gives 0.
    int step = stepType == RefillRequestStepType.SELECT_MEDICATIONS ? 1
        : stepType == RefillRequestStepType.REQUEST_REFILL ? 2 : 0;
    // Locale.getDefault decides how the digits are formatted. REQUEST_REFILL gives "STEP 2 of "
    // followed by the value of getTotalSteps.
    return String.format(Locale.getDefault(), "STEP %d of %d", step, getTotalSteps());
  }

  @Override
  public void setSelectedItems(List<MedicationUIDataContainer> items) {
    // Copies the caller's items into this list, so later adds or removes on the caller's list
    // don't reach the request.
    selectedItems.clear();
    selectedItems.addAll(items);
  }

  void handleRefillResponse(Response response) {
    // Only code 200 counts as success. Any other code, such as 201, shows the response message and
    // a retry alert.
    if (response.code() == 200) {
      ((RefillRequestView) view).showRequestSuccess();
    } else {
      ((RefillRequestView) view).showError(response.message());
      ((RefillRequestView) view).showRetryAlert();
    }
  }

  @Override
  public void saveFeedback(String note, String rating) {
    session.saveCredentials(
        session.getDeviceId(),
        rating,
        note
    );
    session.clearAll();
    ((RefillRequestView) view).closeScreen();
  }

  @Override
  public void submitRefill() {
    // With the flag off the call does nothing: no loading indicator and no request.
    if(session.isOnlineCheckInEnabled()) {
      ((RefillRequestView) view).showLoading();
      addDisposable(refillRepository.requestMedicationRefill(buildRefillRequest())
          .compose(RxErrorHandler.singleSchedulers())
          .subscribeWith(new DisposableObserver<Response>() {

            @Override
            public void onNext(Response response) {
              ((RefillRequestView) view).stopLoading();
              handleRefillResponse(response);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
              // Errors bypass stopLoading here and go to handleError along with the view.
              handleError(view, e);
            }
          }));
    }
  }

  @Override
  public void setNote(String note) {
    this.note = note;
  }

  @Override
  public List<MedicationUIDataContainer> getSelectedItems() {
    return copyList(selectedItems);
  }

  @Override
  public void onRatingRequested() {
    showRatingOrSuccess();
  }
}
