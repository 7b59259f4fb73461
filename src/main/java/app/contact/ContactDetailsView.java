/*
 * Display contract for a contact details form: filling its fields, clearing it, toggling saving
 * and reporting errors.
 */
package app.contact;

import base.BaseView;

public interface ContactDetailsView extends BaseView {

    void showPatientName(String name);

    void showEmailAddress(String emailAddress);

    void showPhoneNumber(String phoneNumber);

    void clearForm();

    void setSaveEnabled(boolean enabled);

    void showErrorMessage(String message);
}
