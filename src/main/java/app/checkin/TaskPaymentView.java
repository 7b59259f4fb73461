package app.checkin;

import com.draveno.patientportal.core.model.tasks.ToDoTask;
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance;
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration;

import java.util.ArrayList;
import java.util.List;

import view.MvpPresenter;

/**
 * Combines queries such as canSubmit and isRefreshing with display commands for the payment list.
 */
public interface TaskPaymentView extends MvpPresenter {

    ArrayList getAllTasks();

    void showPaymentItems(List paymentItems);

    void showEmptyView();

    void showErrorState();

    void hideEmptyView();

    boolean isPaymentEnabled();

    boolean hasCopay();

    ArrayList getSectionList();

    boolean isComplete();

    List getFilteredItems();

    void showProgress();

    void hideProgress();

    boolean isRefreshing();

    boolean canSubmit();

    /**
     * Delivers the task, its sections, summaries, copay balance and payment configuration in a
     * single call.
     */
    void showTaskPayment(
            ToDoTask task,
            ArrayList sections,
            ArrayList summaries,
            AppointmentCopayBalance copayBalance,
            EmaPaymentConfiguration configuration);
}
