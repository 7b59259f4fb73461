/*
 * The presenter drives an appointments page through these calls: loading, messages and retry, the
 * list or one visit, the empty state, pending e-visits, and the from and to date filters with
 * their labels and clear buttons.
 */
package views;

import com.draveno.patientportal.core.model.xml.m2.XmlVisit;

import java.util.List;

import base.BaseView;

/**
 * An appointments list page as its presenter drives it.
 */
public interface AppointmentListView extends BaseView {
    void showLoading();

    void stopLoading();

    void showMessage(String message);

    void showError(String message);

    void showRetryAlert();

    /**
     * The list is a raw List, so its element type is not checked when compiling.
     */
    void showAppointments(List appointments);

    void showVisit(XmlVisit xmlVisit);

    void showEmptyState();

    void hideEmptyState();

    void clearContent();

    void showPendingEVisits();

    void hidePendingEVisits();

    void refreshFromDateLabel();

    void refreshToDateLabel();

    void showFromDateLabel();

    void hideFromDateLabel();

    void showToDateLabel();

    void hideToDateLabel();

    void showFromDateClearButton();

    void showToDateClearButton();

    void clearDateFields();

    void refreshFilterViews();
}
