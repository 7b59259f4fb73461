/*
 * Shows stored personal info on a contact-selection screen and starts logout on request. The
 * PPMyInfoDTO is cached in AppPreferences: popFragment fetches it only when getMyInfo returns
 * null, and both paths end in showInfo, which picks one of two view methods.
 */
package app.presenter;

import androidx.fragment.app.FragmentActivity;

import com.draveno.patientportal.core.LogoutManager;
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.utils.RxErrorHandler;

import app.contact.ContactSelectionView;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import base.BasePresenter;
import dialog.view.FragmentHost;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

public class PersonalInfoPresenter extends BasePresenter implements FragmentHost {


	AppPreferences repository;
	private final PatientPortalApi dataService;
	private final LogoutManager navigator;


	public PersonalInfoPresenter(AppPreferences repository, PatientPortalApi dataService, LogoutManager navigator) {
		this.repository = repository;
		this.dataService = dataService;
		this.navigator = navigator;
	}


	@Override
	public void showFragment(FragmentActivity fragment) {
		navigator.startLogout(true,true,fragment);
	}

	@Override
	public void popFragment() {
		((ContactSelectionView) view).showLoading();
		// On a cache miss, setSmsOptIn is called with the session id and false, and its result is
		// stored with setMyInfo before being shown.
		if (repository.getMyInfo() == null) {
			Disposable disposable = dataService.setSmsOptIn(repository.getSessionId(), false).compose(RxErrorHandler.observableSchedulers())
					.subscribeWith(new DisposableSingleObserver<PPMyInfoDTO>() {
				@Override
				public void onSuccess(PPMyInfoDTO dto) {
					repository.setMyInfo(dto);
					((ContactSelectionView) view).stopLoading();
					showInfo(dto);
				}

				@Override
				public void onError(Throwable e) {
					handleError(view,e);
				}
			});
			addDisposable(disposable);

		} else {
			((ContactSelectionView) view).stopLoading();
			showInfo(repository.getMyInfo());
		}
	}

	void showInfo(PPMyInfoDTO dto) {
		String phone = repository.getLanguage();
		// The language value from preferences is compared with the DTO's email by equals; when
		// they differ, showAddress also receives the email, otherwise showSelectedItem receives
		// only the language and clinic name.
		if (!phone.equals(dto.getEmail())) {
			((ContactSelectionView) view).showAddress(phone, repository.getClinicName(), dto.getEmail());
		} else {
			((ContactSelectionView) view).showSelectedItem(phone, repository.getClinicName());
		}
	}
}
