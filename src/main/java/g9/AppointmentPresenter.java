/*
 * Extends MvpPresenter and CalendarPresenter with what an appointment page reads and sets:
 * appointments, visits and clicks addressed by an int index, a date filter whose labels and
 * formatted dates are keyed by int type codes, and several boolean checks; here attachView is
 * typed to AppointmentListView.
 */
package g9;

import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.appointments.VisitEntity;

import java.util.List;

import view.CalendarPresenter;
import view.MvpPresenter;
import views.AppointmentListView;

/**
 * Presenter of one appointments list page (upcoming, virtual or past), with its date filter.
 */
public interface AppointmentPresenter extends MvpPresenter, CalendarPresenter {
    AppointmentEntity getAppointmentEntity(int index);

    boolean isDateRangeInvalid();

    void setTabType(int tabType);

    boolean hasVisitsToShow();

    boolean isEVisitEnabled();

    void onAppointmentClick(int index);

    String getDateFilterLabel(int dateFilterType);

    VisitEntity getVisit(int index);

    void reload();

    String getFormattedDate(int dateType);

    List getAppointmentItems();

    void clearDateFilter();

    void applyDateFilter();

    boolean hasValidDateFilter();

    void onItemVisible(int position);

    boolean isSessionActive();

    void attachView(AppointmentListView view);

    void detachView();
}
