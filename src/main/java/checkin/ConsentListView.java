package checkin;

import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign;

import java.util.List;

import base.BaseView;

/**
 * The consents step of online check-in, as its presenter drives it: the list to show, the signing
 * screen to open, and word that every consent is signed.
 */
public interface ConsentListView extends BaseView {

    void updateConsents(List<ConsentToSign> consents);

    void showSignConsent(String consentId, String patientId);

    void onAllConsentsSigned();
}
