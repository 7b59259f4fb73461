package app.checkin;

import com.draveno.patientportal.core.model.insurance.InsuranceEntity;
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign;
import com.draveno.patientportal.core.model.tasks.ToDoTask;
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO;
import com.draveno.patientportal.features.payments.model.AppointmentCopayBalance;
import com.draveno.patientportal.features.payments.model.EmaPaymentConfiguration;

import java.util.ArrayList;

import view.BaseAnswerPresenter;

public interface TaskItemsView extends BaseAnswerPresenter {
    ArrayList<InsuranceEntity> getItems();

    ArrayList<OnlineCheckInMedicalIntakeSectionsDTO> getSections();

    void showTaskDetails(ToDoTask toDoTask);

    EmaPaymentConfiguration getPaymentConfiguration();

    /**
     * Returns ConsentToSign values, the same element type that TaskListView.showSections receives.
     */
    ArrayList<ConsentToSign> getSummaries();

    AppointmentCopayBalance getCopayBalance();
}
