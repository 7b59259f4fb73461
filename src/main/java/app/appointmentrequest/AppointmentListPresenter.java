/*
 * Loads paged lists of upcoming appointments, pending e-visits or finalized visits for the
 * selected tab from PatientPortalApi, maps each page into AppointmentUI rows and pushes copies to
 * the view. A load runs reload → configureSort → loadNextPage → one of three request methods → an
 * observer → pagination.onPageLoaded → updateUi → applyPage → mapAppointments. The three cached
 * lists, the pagination and the date filter fields are shared by all of these steps. Call
 * setTabType before reload, because configureSort and loadNextPage branch on tabType.
 * onItemVisible then requests further pages as the user scrolls.
 */
package app.appointmentrequest;

import com.draveno.patientportal.core.extensions.DateExtensionsKt;
import com.draveno.patientportal.core.extensions.StringExtensionsKt;
import com.draveno.patientportal.core.model.appointments.AppointmentEntity;
import com.draveno.patientportal.core.model.appointments.AppointmentUI;
import com.draveno.patientportal.core.model.appointments.VisitEntity;
import com.draveno.patientportal.core.model.json.PagingParameters;
import com.draveno.patientportal.core.model.ui.DateValues;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.core.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapters.DateFormatterAdapter;
import base.BasePresenter2;
import g9.AppointmentPresenter;
import appointments.Appointment;
import appointments.AppointmentMapper;
import io.reactivex.observers.DisposableObserver;
import paging.Pagination;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import app.rules.DateFormatter;
import views.AppointmentListView;

/**
 * Presenter for the appointment list.
 */
public class AppointmentListPresenter extends BasePresenter2<AppointmentListView> implements
        AppointmentPresenter {
    private final AppPreferences sessionManager;
    private final DateFormatter dateConverter;
    private final PatientPortalApi appointmentService;
    private final AppointmentMapper appointmentMapper;
    /**
     * Created fresh by every reload through configureSort, so it is null until the first reload
     * and must not be read before then.
     */
    Pagination pagination;
    /**
     * UI rows in display order; onAppointmentClick and onItemVisible use positions in this list.
     */
    List<AppointmentUI> appointments = new ArrayList<>();
    /**
     * Filled only from upcoming-appointment pages, because only createAppointmentObserver passes a
     * non-null visits list to updateUi; getAppointmentEntity indexes into it.
     */
    List<AppointmentEntity> appointmentEntities = new ArrayList<>();
    /**
     * Holds only the mapped entities that are VisitEntity instances; getVisit indexes into it.
     */
    List<VisitEntity> visits = new ArrayList<>();

    /**
     * Makes sure "All appointments loaded" is shown once per load sequence; reload and clearAll
     * set it back to false.
     */
    private boolean allLoaded = false;
    /**
     * Set by applyDateFilter when either date is present. While it is false, configureSort wipes
     * both dates on each reload.
     */
    private boolean dateFilterSet = false;
    /**
     * Set by onDateSelected through toIsoString. An empty string means no bound, both here and in
     * toDate.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * The values 1, 3 and 4 pick the sort in configureSort and the request in loadNextPage; any
     * other value behaves like the upcoming-appointment tab, except that tab 1 sorts ascending.
     */
    private int tabType;

    public AppointmentListPresenter(final AppPreferences sessionManager,
                                    final PatientPortalApi appointmentService,
                                    final DateFormatterAdapter dateConverter,
                                    final AppointmentMapper appointmentMapper) {
        this.sessionManager = sessionManager;
        this.appointmentService = appointmentService;
        this.dateConverter = dateConverter;
        this.appointmentMapper = appointmentMapper;
    }

    /**
     * Requests one page of completed visits filtered by buildFilter, so this is the only request
     * that applies the date filter and the e-visit setting.
     */
    private void loadFinalizedVisits(final PagingParameters pagingParameters) {
        //Load completed e-Visits
        String filter = buildFilter();
        String fields = "physician(firstName,lastName),reason,timeZone,facility(address,workPhoneNumber),hpiResponses,finalized";
        addDisposable(appointmentService.submitOnlineForm(
                pagingParameters.getPageNumber(),
                pagingParameters.getPageSize(),
                pagingParameters.getSortBy(),
                pagingParameters.getSortOrder(),
                fields,
                filter).compose(RxSchedulers.singleSchedulers()).subscribeWith(createVisitObserver()));
    }

    /**
     * Sends the UTC-formatted current date in place of a filter, together with the paging and sort
     * values from pagination.
     */
    private void loadUpcomingAppointments(final PagingParameters pagingParameters) {
        // Today's date is formatted in the UTC zone and sent as the last request argument.
        String today = dateConverter.formatApiDateInZone(new Date(), "UTC");
        String fields = "appointmentDate,appointmentType,reason,timeZone,physician(firstName,lastName),facility(address,workPhoneNumber)";
        addDisposable(appointmentService.submitQuestionnaire(
                pagingParameters.getPageNumber(),
                pagingParameters.getPageSize(),
                pagingParameters.getSortBy(),
                pagingParameters.getSortOrder(),
                fields,
                today).compose(RxSchedulers.singleSchedulers()).subscribeWith(createAppointmentObserver()));
    }

    /**
     * Appends the page on later pages; on the first page it clears all three lists first, so a
     * reload never shows stale rows.
     */
    private void applyPage(List entities, List visits, boolean clearFirst) {
        if (clearFirst) {
            this.appointments.clear();
            this.appointmentEntities.clear();
            this.visits.clear();
        }
        mapAppointments(entities, visits);
    }

    /**
     * Unlike applyPage, this also resets allLoaded so the end-of-list message can appear again.
     */
    private void clearAll() {
        visits.clear();
        appointmentEntities.clear();
        appointments.clear();
        allLoaded = false;
    }

    /**
     * The raw list elements are cast to Appointment, so every element must implement it or a
     * ClassCastException follows.
     */
    private void mapAppointments(List entities, List visits) {
        // Bulk-adds the visits list to appointmentEntities; the appointment observer passes its
        // own page here, so each entity is added once.
        if (visits != null) {
            appointmentEntities.addAll(visits);
        }

        for (int i = 0; i < entities.size(); i++) {
            Appointment entity = (Appointment) entities.get(i);

            AppointmentUI appointment = new AppointmentUI();

            if (entity instanceof VisitEntity) {
                this.visits.add((VisitEntity) entity);
            }

            appointment.setId(entity.getId());
            // resolveTitle, fillDateFields and formatTimeAndReason all take tabType, so the same
            // entity can render differently per tab.
            appointment.setReason(appointmentMapper.resolveTitle(tabType, entity));

            // fillDateFields must run before formatTimeAndReason, which reads from the populated UI model.
            appointmentMapper.fillDateFields(tabType, appointment, entity);

            appointment.setAppointmentTimeReason(appointmentMapper.formatTimeAndReason(appointment));
            appointment.setFacilityName(appointmentMapper.getFacilityName(entity));
            appointment.setPhysicianName(appointmentMapper.formatPhysicianName(entity));
            appointment.setUnreadMessageCount(entity.getUnreadMessageCount());
            appointment.setAppointmentType(appointmentMapper.visitTypeCode(entity));
            appointment.setFinalized(entity.isFinalized());

            appointments.add(appointment);
        }
    }

    /**
     * Tab 1 sorts by appointmentDate ascending; every other tab sorts by date descending. All tabs
     * pass 20 as the first Pagination argument.
     */
    private void configureSort() {
        if (!dateFilterSet) {
            this.fromDate = "";
            this.toDate = "";
        }
        if (tabType == 1) {
            this.pagination = new Pagination(20, "appointmentDate", "ASC");
        } else if (tabType == 3) {
            this.pagination = new Pagination(20, "date", "DESC");
        } else {
            this.pagination = new Pagination(20, "date", "DESC");
        }
    }

    /**
     * Takes its paging values from pagination.getNextCallParameters, so each call advances to the
     * page that pagination reports next.
     */
    private void loadNextPage() {
        PagingParameters pagingParameters = pagination.getNextCallParameters();
        if (tabType == 3) {
            loadPendingEVisits(pagingParameters);
        } else if (tabType == 4) {
            loadFinalizedVisits(pagingParameters);
        } else {
            loadUpcomingAppointments(pagingParameters);
        }
    }

    /**
     * stopLoading and onPageLoaded run before updateUi, so updateUi sees pagination after the page
     * is counted; onComplete does nothing because each emitted list is handled in onNext.
     */
    private DisposableObserver createAppointmentObserver() {
        return new DisposableObserver<List<AppointmentEntity>>() {
            @Override
            public void onNext(List<AppointmentEntity> t) {
                ((AppointmentListView) view).stopLoading();
                pagination.onPageLoaded(t.size());
                updateUi(t, t);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e);
            }
        };
    }

    /**
     * The visits list is null, so these pages fill this.visits through the instanceof check but
     * leave appointmentEntities untouched.
     */
    private DisposableObserver createVisitObserver() {
        return new DisposableObserver<List<VisitEntity>>() {
            @Override
            public void onNext(List<VisitEntity> t) {
                ((AppointmentListView)view).stopLoading();
                pagination.onPageLoaded(t.size());
                updateUi(t, null);
                // Sets the empty state again after updateUi, depending on both the received page
                // and the accumulated rows.
                if(t.isEmpty() && appointments.isEmpty()) {
                    ((AppointmentListView)view).showEmptyState();
                } else {
                    ((AppointmentListView)view).hideEmptyState();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e);
            }
        };
    }

    /**
     * Example with fromDate A and toDate B: the date part becomes "and ((date=ge=A) and
     * (date=le=B))". With only A it becomes "and (date=ge=A)", and with only B " and (date=le=B)".
     * The date part is appended after the visit-type clause.
     */
    private String buildFilter() {
        StringBuilder sb = new StringBuilder();
        StringBuilder dateFilter = new StringBuilder();
        // Dates are ignored unless applyDateFilter has set dateFilterSet, even if the user has
        // picked them.
        if (this.dateFilterSet) {
            if (!this.fromDate.isEmpty()) {
                dateFilter.append("and (");
                if (!this.toDate.isEmpty()) {
                    dateFilter.append("(");
                }
                dateFilter.append("date=ge=" + this.fromDate + ")");
            }
            if (!this.toDate.isEmpty()) {
                dateFilter.append(" and (date=le=" + this.toDate + ")");
                if (!this.fromDate.isEmpty()) {
                    dateFilter.append(")");
                }
            }
        }
        // The first clause also admits completed patient-created visits; the second admits only
        // FINAL visits.
        if (isEVisitEnabled()) {
            sb.append("((visitType==PATIENT_CREATED_VISIT and eVisitStatus==COMPLETED) or (visitType==VISIT)) and (portalAccess==true)");
        } else {
            sb.append("(visitType==VISIT and status==FINAL and portalAccess==true)");
        }

        if (dateFilter.length() > 0) sb.append(" " + dateFilter);
        return sb.toString();
    }

    /**
     * @return {@code true} if {@code toDate} is equal to or after {@code fromDate} or if either is blank
     */
    private boolean isDateRangeValid() {
        // Blank bounds always count as valid. Otherwise both strings are compared with the
        // "yyyy-MM-dd" pattern, and equal dates pass.
        return (fromDate.isEmpty() || toDate.isEmpty()) || StringExtensionsKt.isOnOrAfter(toDate, fromDate, "yyyy-MM-dd");
    }

    /**
     * Uses a fixed filter for patient-created visits that are not COMPLETED, with no date filter.
     */
    private void loadPendingEVisits(final PagingParameters pagingParameters) {
        String filter = "visitType==PATIENT_CREATED_VISIT and eVisitStatus!=COMPLETED";
        String fields = "physician(firstName,lastName),facility,unreadMessageCount,hpiResponses";

        addDisposable(appointmentService
                .submitIntake(
                        pagingParameters.getPageNumber(),
                        pagingParameters.getPageSize(),
                        pagingParameters.getSortBy(),
                        pagingParameters.getSortOrder(),
                        fields,
                        filter).compose(RxSchedulers.singleSchedulers()).subscribeWith(createVisitObserver()));
    }

    /**
     * Type 1 sets the lower bound and type 2 the upper bound; other types are ignored. Nothing
     * reloads until applyDateFilter is called.
     */
    @Override
    public void onDateSelected(int dateSelectionType, int day, int month, int year) {
        Date date = dateConverter.toDate(new DateValues(year, month, day));

        if (dateSelectionType == 1) {
            this.fromDate = DateExtensionsKt.toIsoString(date);
            ((AppointmentListView) view).refreshFromDateLabel();
        } else if (dateSelectionType == 2) {
            this.toDate = DateExtensionsKt.toIsoString(date);
            ((AppointmentListView) view).refreshToDateLabel();
        }
    }

    /**
     * Null arguments are replaced with empty lists only on later pages. On the first page they
     * pass through to mapAppointments, which needs a non-null entities list.
     */
    void updateUi(List entities, List visits) {
        if (pagination.getPage() > 1) {
            applyPage(entities != null ? entities : new ArrayList<>(), visits != null ? visits : new ArrayList<>(), false);
        } else {
            this.applyPage(entities, visits, true);
        }

        // Passes a copy, so the view never holds the presenter's own list.
        if (view != null) {
            ((AppointmentListView) view).showAppointments(copyList(appointments));
        }
        // Only tab 4 with at least one row shows the pending e-visits section.
        if (hasVisitsToShow()) {
            ((AppointmentListView) view).showPendingEVisits();
        } else {
            ((AppointmentListView) view).hidePendingEVisits();
        }
        if (appointments.isEmpty()) {
            ((AppointmentListView) view).showEmptyState();
        } else {
            ((AppointmentListView) view).hideEmptyState();
        }
    }

    /**
     * The index refers to appointmentEntities, which stays empty on visit tabs.
     */
    @Override
    public AppointmentEntity getAppointmentEntity(int index) {
        return this.appointmentEntities.get(index);
    }

    @Override
    public boolean isDateRangeInvalid() {
        return !isDateRangeValid();
    }

    @Override
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public boolean hasVisitsToShow() {
        return tabType == 4 && !appointments.isEmpty();
    }

    /**
     * Returns whatever sessionManager.isFirstLaunch reports; buildFilter uses it to pick the
     * visit-type clause.
     */
    @Override
    public boolean isEVisitEnabled() {
        return sessionManager.isFirstLaunch();
    }

    /**
     * Looks up the row's id, fetches the statement for it and shows the first visit of the first
     * firm user.
     */
    @Override
    public void onAppointmentClick(int index) {
        ((AppointmentListView) view).showLoading();
        String id = String.valueOf(appointments.get(index).getId());
        addDisposable(appointmentService.fetchStatement(id)
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(new DisposableObserver<XmlM2>() {
                    @Override
                    public void onNext(XmlM2 xmlM2) {
                        ((AppointmentListView) view).stopLoading();
                        // Any response that lacks a visit list, or has an empty one, is shown as
                        // the same error as a failed request.
                        if (hasVisits(xmlM2)) {
                            ((AppointmentListView) view).showVisit(xmlM2.xmlFirmUser.get(0).xmlVisits.xmlVisit.get(0));
                        } else {
                            ((AppointmentListView) view).showError("Unable to load Visit");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((AppointmentListView) view).stopLoading();
                        ((AppointmentListView) view).showError("Unable to load Visit");
                    }
                }));
    }

    /**
     * Types 1 and 2 get a "From: " or "To: " prefix; any other type yields an empty label.
     */
    @Override
    public String getDateFilterLabel(int dateFilterType) {
        if (dateFilterType == 1) {
            return "From: " + getFormattedDate(dateFilterType);
        } else if (dateFilterType == 2) {
            return "To: " + getFormattedDate(dateFilterType);
        }
        return "";
    }

    @Override
    public VisitEntity getVisit(int index) {
        return visits.get(index);
    }

    /**
     * configureSort must run first, because it replaces pagination before reset is called on it.
     */
    @Override
    public void reload() {
        configureSort();

        ((AppointmentListView) view).showLoading();
        allLoaded = false;
        pagination.reset();


        // When online check-in is off, nothing is requested and the view is cleared with a session
        // error.
        if (sessionManager.isOnlineCheckInEnabled()) {
            loadNextPage();
        } else {
            ((AppointmentListView) view).stopLoading();
            ((AppointmentListView) view).clearContent();
            ((AppointmentListView) view).showError("Session not available");
        }
    }

    /**
     * Parses the stored ISO string with the full timestamp pattern. An unset bound or an unknown
     * type yields an empty string.
     */
    @Override
    public String getFormattedDate(int dateType) {
        if (dateType == 1 && !fromDate.isEmpty()) {
            return DateExtensionsKt.toDefaultDateString(StringExtensionsKt.parseDate(fromDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        } else if (dateType == 2 && !toDate.isEmpty()) {
            return DateExtensionsKt.toDefaultDateString(StringExtensionsKt.parseDate(toDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"));
        }

        return "";
    }

    @Override
    public List getAppointmentItems() {
        return copyList(appointments);
    }

    /**
     * Falls back to the current date when the requested bound is unset, so the picker opens on
     * today.
     */
    @Override
    public DateValues getDateValues(int dateType) {
        Date date = new Date();
        if (dateType == 1 && !fromDate.isEmpty()) {
            date = StringExtensionsKt.parseDate(fromDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        } else if (dateType == 2 && !toDate.isEmpty()) {
            date = StringExtensionsKt.parseDate(toDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return dateConverter.toDateValues(date);
    }

    /**
     * The flag and both dates are cleared before reload, so configureSort and the next request run
     * unfiltered.
     */
    @Override
    public void clearDateFilter() {
        clearAll();
        dateFilterSet = false;
        ((AppointmentListView) view).clearDateFields();
        fromDate = "";
        toDate = "";
        reload();
    }

    /**
     * Each non-empty date shows its label and clear button and sets dateFilterSet. An empty date
     * only hides its label and never sets the flag back to false.
     */
    @Override
    public void applyDateFilter() {
        if (!fromDate.isEmpty()) {
            ((AppointmentListView) view).showFromDateLabel();
            ((AppointmentListView) view).showFromDateClearButton();
            dateFilterSet = true;
        } else {
            ((AppointmentListView) view).hideFromDateLabel();
        }
        if (!toDate.isEmpty()) {
            ((AppointmentListView) view).showToDateLabel();
            ((AppointmentListView) view).showToDateClearButton();
            dateFilterSet = true;
        } else {
            ((AppointmentListView) view).hideToDateLabel();
        }
        ((AppointmentListView) view).refreshFilterViews();
        // Empties the cached rows and resets allLoaded before the filtered reload.
        clearAll();
        reload();
    }

    /**
     * Requires at least one bound and a valid range; for example, a lone fromDate passes.
     */
    @Override
    public boolean hasValidDateFilter() {
        return (!(fromDate.isEmpty() && toDate.isEmpty())) && isDateRangeValid();
    }

    /**
     * Only the last visible row triggers paging, so earlier positions are ignored.
     */
    @Override
    public void onItemVisible(int position) {
        if (position == appointments.size() - 1) {
            if (pagination.hasNextPage()) {
                ((AppointmentListView) view).showLoading();
                if (sessionManager.isOnlineCheckInEnabled()) {
                    loadNextPage();
                } else {
                    ((AppointmentListView) view).stopLoading();
                    ((AppointmentListView) view).showError("Session not available");
                }
            } else {
                // When no page is left, the message appears once until allLoaded is reset.
                if (!allLoaded) {
                    ((AppointmentListView) view).showMessage("All appointments loaded");
                    allLoaded = true;
                }
            }
        }
    }

    @Override
    public boolean isSessionActive() {
        return sessionManager.isUnlocked();
    }

    /*
      Return true if the response holds at least one visit for the first firm user.
      Return false o/w
     */
    boolean hasVisits(XmlM2 response) {
        boolean exists = response != null &&
                response.xmlFirmUser != null &&
                response.xmlFirmUser.get(0).xmlVisits != null &&
                response.xmlFirmUser.get(0).xmlVisits.xmlVisit != null;

        // True only when every level of the chain is non-null and the first firm user's visit list
        // is non-empty.
        return exists && !response.xmlFirmUser.get(0).xmlVisits.xmlVisit.isEmpty();
    }

    /**
     * Resets pagination and passes an empty page to updateUi so the list, section and empty-state
     * views are redrawn. It then shows the exception message and clears the content.
     */
    void onLoadError(Throwable e) {
        pagination.reset();
        updateUi(new ArrayList<>(), null);
        ((AppointmentListView) view).stopLoading();
        ((AppointmentListView) view).showError(e.getMessage());
        ((AppointmentListView) view).clearContent();
    }
}
