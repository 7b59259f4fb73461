/*
 * Describes a task payment screen on top of MvpPresenter. A TaskActionListener is attached,
 * showTaskPayment hands over the task with its sections, insurance entities, copay balance and
 * payment configuration, and start then builds the steps. The other methods report state such as
 * payment enabled, copay present, complete, refreshing and can submit, and switch between item,
 * empty, error and progress displays.
 */
package app.checkin;

import com.draveno.patientportal.core.model.insurance.InsuranceEntity;
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign;
import com.draveno.patientportal.core.model.tasks.ToDoTask;
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO;
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance;
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration;

import java.util.ArrayList;
import java.util.List;

import view.MvpPresenter;

public interface TaskPaymentView extends MvpPresenter {

    /**
     * The attached listener is where task open, complete and refresh requests go.
     */
    void attachView(TaskActionListener listener);

    /**
     * Called once the task and its lists are handed over; the view then builds its steps.
     */
    void start();

    ArrayList<InsuranceEntity> getAllTasks();

    void showPaymentItems(List<OnlineCheckInMedicalIntakeSectionsDTO> paymentItems);

    void showEmptyView();

    void showErrorState();

    void hideEmptyView();

    boolean isPaymentEnabled();

    boolean hasCopay();

    ArrayList<ConsentToSign> getSectionList();

    boolean isComplete();

    /**
     * Returns a raw List, so the element type is not checked at compile time.
     */
    List getFilteredItems();

    void showProgress();

    void hideProgress();

    boolean isRefreshing();

    boolean canSubmit();

    /**
     * Sections take ConsentToSign and summaries take InsuranceEntity, the same types returned by
     * getSectionList and getAllTasks.
     */
    void showTaskPayment(
            ToDoTask task,
            ArrayList<ConsentToSign> sections,
            ArrayList<InsuranceEntity> summaries,
            AppointmentCopayBalance copayBalance,
            EmaPaymentConfiguration configuration);
}
