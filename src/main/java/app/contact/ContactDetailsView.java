package app.contact;

import mvp.BaseView2;

/**
 * Screen contract for showing, clearing and saving a patient's contact details.
 */
public interface ContactDetailsView extends BaseView2 {

    void showPatientName(String name);

    void showEmailAddress(String emailAddress);

    void showPhoneNumber(String phoneNumber);

    void clearForm();

    void setSaveEnabled(boolean enabled);

    void showErrorMessage(String message);
}
