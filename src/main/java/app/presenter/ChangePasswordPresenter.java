/*
 * Drives a change-password form through the view inherited from BasePresenter, cast to
 * ContactDetailsView. showPrompt toggles the save control from field emptiness, and showAlert
 * validates the three fields locally before calling PatientPortalApi. The request runs on
 * RxErrorHandler's schedulers, is registered through addDisposable, and reports results or errors
 * back to the view.
 */
package app.presenter;

import com.draveno.patientportal.core.model.json.visit.SimpleResponse;
import com.draveno.patientportal.core.model.profile.ChangePasswordRequest;
import com.draveno.patientportal.core.utils.RxErrorHandler;

import app.contact.ContactDetailsView;
import app.portal.PatientPortalApi;
import app.rules.StringProvider;
import base.BasePresenter;
import dialog.view.PromptView;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class ChangePasswordPresenter extends BasePresenter implements PromptView {


	private StringProvider validator;
	private PatientPortalApi service;

	public ChangePasswordPresenter(PatientPortalApi service, StringProvider validator) {
		this.service = service;
		this.validator = validator;
	}


	@Override
	public void showPrompt(String currentPassword, String newPassword, String confirmPassword) {

		// A single empty field, by the injected StringProvider, disables save; it is enabled only
		// when all three are non-empty.
		boolean isSaveDisallowed = validator.isEmpty(currentPassword) || validator.isEmpty(newPassword) || validator.isEmpty(confirmPassword);
		((ContactDetailsView) view).setSaveEnabled(!isSaveDisallowed);
	}

	@Override
	public void showAlert(String currentPassword, String newPassword, String confirmPassword) {
		// No loading indicator or request happens unless every local check passes.
		if(validatePasswords(currentPassword,newPassword,confirmPassword)) {
			((ContactDetailsView) view).showLoading();

			Disposable disposable = service.changePassword(new ChangePasswordRequest(currentPassword,newPassword,confirmPassword))
					.compose(RxErrorHandler.singleSchedulers()).subscribeWith(new DisposableObserver<SimpleResponse>() {
				public void handleResponse(SimpleResponse response) {
					((ContactDetailsView) view).stopLoading();
					// "fail" matches ignoring case and shows the server message; "SUCCESS" must
					// match exactly to clear the form, so any other status only stops loading.
					if ("fail".equalsIgnoreCase(response.getStatus())) {
						((ContactDetailsView) view).showPhoneNumber(response.getMessage());
					} else if (response.getStatus().equals("SUCCESS")) {
						((ContactDetailsView) view).clearForm();
					}
				}

				@Override
				public void onComplete() {

				}

				@Override
				public void onError(Throwable e) {
					handleError(view,e);
				}

				@Override
				public void onNext(SimpleResponse response) {
					handleResponse(response);
				}
			});
			addDisposable(disposable);

		}

	}

	private boolean validatePasswords(String currentPassword, String newPassword, String confirmPassword) {
		boolean isValid = true;

		// Accepts lengths 7 through 20: a 6-character password fails, a 7-character one passes.
		// The checks never return early, so each failing field gets its own message in one pass.
		if (currentPassword.length() <= 6 || currentPassword.length() > 20) {
			((ContactDetailsView) view).showEmailAddress("Password needs to between 7 to 20 characters");
			isValid = false;
		}
		if (newPassword.length() <= 6 || newPassword.length() > 20) {
			((ContactDetailsView) view).showPatientName("Password needs to between 7 to 20 characters");
			isValid = false;
		} else if (newPassword.equals(currentPassword)) {
			((ContactDetailsView) view).showPatientName("New password must be different than current password.");
			isValid = false;
		}
		if (!confirmPassword.equals(newPassword)) {
			((ContactDetailsView) view).showErrorMessage("New Password and Confirm Password needs to match.");
			isValid = false;
		}
		return isValid;
	}
}
