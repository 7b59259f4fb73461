/*
 * Backs the pharmacy edit screen. setPharmacy stores the loaded pharmacy. loadForm copies it into
 * a UIPharmacyData for the view. savePharmacy validates an edited copy and passes it to
 * submitEdit, which picks one of three paths: makeDefaultPharmacy, stopping with no request, or
 * updatePharmacy. State and country names are loaded in the constructor, and the form refers to
 * them by index. Each request goes through PatientPortalApi with the session id, is registered
 * with addDisposable, and reports back to the view cast to PharmacyDetailsView.
 */
package com.draveno.patientportal.features.pharmacies.presenters;

import android.content.Context;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.enums.Country;
import com.draveno.patientportal.core.model.json.patientportal.AddressDTO;
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.pharmacy.UIPharmacyData;
import com.draveno.patientportal.core.utils.RxSchedulers;

import app.pharmacy.views.PharmacyDetailsView;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import app.rules.StringProvider;
import base.BasePresenter;
import contracts.PharmacyContract;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PharmacyPresenter extends BasePresenter implements PharmacyContract {

	private final PatientPortalApi pharmacyService;
	private final AppPreferences patientSession;
	private final StringProvider stringUtils;
	/**
	 * Lists of String names. The form holds positions in these lists, and buildAddress and
	 * isUnchanged turn those positions back into names.
	 */
	private List             states;
	private List             countries;
	/**
	 * The form most recently loaded or submitted. It is kept so the makeDefaultPharmacy callback
	 * can send the same data through updatePharmacy.
	 */
	UIPharmacyData formData;
	/**
	 * The pharmacy being edited, as set by setPharmacy. Every method that reads it needs it, and
	 * its address, to be non-null first.
	 */
	private PharmacyDTO pharmacy;

	public PharmacyPresenter(PatientPortalApi pharmacyService,
	                         AppPreferences patientSession,
	                         StringProvider stringUtils,
	                         Context context) {

		this.pharmacyService = pharmacyService;
		this.patientSession = patientSession;
		this.stringUtils = stringUtils;
		// loadCountries and loadStates assign the fields themselves and also return them, so these
		// assignments only repeat what the calls already did.
		countries = loadCountries();
		states = loadStates(context);
	}

	private boolean isValidPhone(String phone) {
		// Requires isEmpty(phone) to be false and the whole string to match: 3 digits, optional
		// parentheses, then 3 and 4 digits. Optional separators are space, '-', '.' or U+25CF; the
		// second gap takes no space. "(555) 123-4567" and "555.123.4567" pass, "555 123 4567"
		// fails.
		return !stringUtils.isEmpty(phone) && phone.matches("\\(?([0-9]{3})\\)?[- .\u25cf]?([0-9]{3})[-.\u25cf]?([0-9]{4})");
	}

	private AddressDTO buildAddress(String street1, String street2, String city, int stateIndex, String zip, int countryIndex) {
		AddressDTO address = new AddressDTO();
		// Fields for which isEmpty returns true are stored as "". Indices must be within the
		// loaded lists, or get throws IndexOutOfBoundsException.
		address.setStreet1(stringUtils.isEmpty(street1) ? "" : street1);
		address.setStreet2(stringUtils.isEmpty(street2) ? "" : street2);
		address.setCity(stringUtils.isEmpty(city) ? "" : city);
		address.setState((String) states.get(stateIndex));
		address.setZipcode(stringUtils.isEmpty(zip) ? "" : zip);
		address.setCountry((String) countries.get(countryIndex));
		return address;
	}

	/**
	 * Fills a new DTO. The id and a non-empty ncpdpid come from the stored pharmacy, not from the
	 * form. Name, phone and fax are copied only when isEmpty returns false, so a blank fax leaves
	 * the DTO's fax unset.
	 */
	private void fillPharmacyDto(PharmacyDTO pharmacy, boolean useDefault, String name, String phone, String fax) {
		pharmacy.setUseDefault(useDefault);

		String ncpdpid = this.pharmacy.getNcpdpid();
		if(ncpdpid != null && !stringUtils.isEmpty(ncpdpid)) {
			pharmacy.setNcpdpid(ncpdpid);
		}

		pharmacy.setId(this.pharmacy.getId());

		if(!stringUtils.isEmpty(name))
			pharmacy.setName(name);

		if(!stringUtils.isEmpty(phone))
			pharmacy.setPhoneNumber(phone);

		if(!stringUtils.isEmpty(fax))
			pharmacy.setFaxNumber(fax);
	}

	private int findCountryIndex() {
		// Returns the country's position in the list. If the country is not in the list, it falls
		// back to the ordinal of Country.United_States_of_America.
		return countries.contains(pharmacy.getAddress().getCountry()) ? countries.indexOf(pharmacy.getAddress().getCountry()) : Country.United_States_of_America.ordinal();
	}

	private int findStateIndex() {
		// An unknown or null state maps to index 0, the first entry of R.array.states.
		return states.contains(pharmacy.getAddress().getState()) ? states.indexOf(pharmacy.getAddress().getState()) : 0;
	}

	/**
	 * Compares the default flag, name, phone, fax, both street lines, city, the state name at
	 * stateIndex, and zip. Country is not compared. Every form string must be non-null, or equals
	 * throws.
	 */
	private boolean isUnchanged(UIPharmacyData uiPharmacyData) {

		boolean isConfigDefaultUnchanged = uiPharmacyData.isDefault() == pharmacy.isUseDefault();
		boolean isContactUnchanged = uiPharmacyData.getName().equals(pharmacy.getName()) &&
				uiPharmacyData.getPhoneNumber().equals(pharmacy.getPhoneNumber()) &&
				uiPharmacyData.getFaxNumber().equals(pharmacy.getFaxNumber());

		boolean isAddressUnchanged = uiPharmacyData.getAddress1().equals(pharmacy.getAddress().getStreet1()) &&
				uiPharmacyData.getAddress2().equals(pharmacy.getAddress().getStreet2());

		boolean isFooterUnchanged = uiPharmacyData.getCity().equals(pharmacy.getAddress().getCity()) &&
				states.get(uiPharmacyData.getStateIndex()).equals(pharmacy.getAddress().getState()) &&
				uiPharmacyData.getZipcode().equals(pharmacy.getAddress().getZipcode());

		return isConfigDefaultUnchanged && isContactUnchanged && isAddressUnchanged && isFooterUnchanged;
	}

	private void submitEdit(UIPharmacyData uiPharmacyData) {
		// An unchanged form does nothing, so no loading indicator is shown.
		if(!isUnchanged(uiPharmacyData)) {
			((PharmacyDetailsView) view).showLoading();
			formData = uiPharmacyData;
			// Turning default on for a non-default pharmacy goes through makeDefaultPharmacy
			// first. Otherwise, a pharmacy with an ncpdp id gets no update request, and only the
			// loading state is cleared.
			if(uiPharmacyData.isDefault() && !pharmacy.isUseDefault()) {
				makeDefaultPharmacy();
			}else if(hasNcpdpId()) {
				((PharmacyDetailsView) view).stopLoading();
				((PharmacyDetailsView) view).hideLoading();
			}else {
				updatePharmacy(uiPharmacyData);
			}
		}
	}

	void updatePharmacy(UIPharmacyData uiPharmacyData) {
		// This local DTO shadows the field. That is why the request path below uses
		// this.pharmacy.getId(), the stored pharmacy's id.
		PharmacyDTO                  pharmacy = new PharmacyDTO();
		fillPharmacyDto(pharmacy, uiPharmacyData.isDefault(), uiPharmacyData.getName(), uiPharmacyData.getPhoneNumber(), uiPharmacyData.getFaxNumber());
		pharmacy.setAddress(buildAddress(uiPharmacyData.getAddress1(), uiPharmacyData.getAddress2(), uiPharmacyData.getCity(), uiPharmacyData.getStateIndex(), uiPharmacyData.getZipcode(), uiPharmacyData.getCountryIndex()));
		addDisposable(pharmacyService.updatePharmacy(patientSession.getSessionId(), String.valueOf(this.pharmacy.getId()), pharmacy)
				.compose(RxSchedulers.<PharmacyDTO>singleSchedulers())
				.subscribeWith(new DisposableObserver<PharmacyDTO>() {
					@Override
					public void onNext(PharmacyDTO pharmacyDTO) {
						((PharmacyDetailsView) view).stopLoading();
						((PharmacyDetailsView) view).hideLoading();
					}

					@Override
					public void onError(Throwable t) {
						// Loading is cleared only in onNext. On an error, the view goes to
						// handleError.
						handleError(view, t);
					}

					@Override
					public void onComplete() {

					}
				}));
	}

	@Override
	public void savePharmacy(UIPharmacyData uiPharmacyData) {
		// Checks run in order, and only the first failure is reported. A blank name calls
		// showEmptyState, a blank first address line calls showDirections, and a phone failing
		// isValidPhone calls hideConfirm.
		if(stringUtils.isEmpty(uiPharmacyData.getName())) {
			((PharmacyDetailsView) view).showEmptyState();
		}else if(stringUtils.isEmpty(uiPharmacyData.getAddress1())) {
			((PharmacyDetailsView) view).showDirections();
		}else if(!isValidPhone(uiPharmacyData.getPhoneNumber())) {
			((PharmacyDetailsView) view).hideConfirm();
		}else {
			submitEdit(uiPharmacyData);
		}
	}

	@Override
	public String getDeleteWarning() {
		return "Deleting this pharmacy will also delete its data";
	}

	@Override
	public List loadStates(Context context) {
		// Replaces the list each call. If getResources returns null, the list stays empty, and any
		// later states.get throws.
		states = new ArrayList<>();

		if(context.getResources() != null)
			states.addAll(Arrays.asList(context.getResources().getStringArray(R.array.states)));

		return states;
	}

	@Override
	public void loadForm() {
		// Builds a fresh form from the stored pharmacy and sends it to the view. showRetry is
		// called for a default pharmacy and hideRetry otherwise.
		formData = new UIPharmacyData();
		formData.setName(stringUtils.transform(pharmacy.getName()));
		formData.setAddress1(stringUtils.transform(pharmacy.getAddress().getStreet1()));
		formData.setAddress2(stringUtils.transform(pharmacy.getAddress().getStreet2()));
		formData.setCity(stringUtils.transform(pharmacy.getAddress().getCity()));
		formData.setZipcode(stringUtils.transform(pharmacy.getAddress().getZipcode()));

		formData.setStateIndex(findStateIndex());
		formData.setCountryIndex(findCountryIndex());

		formData.setPhoneNumber(stringUtils.transform(pharmacy.getPhoneNumber()));
		formData.setFaxNumber(stringUtils.transform(pharmacy.getFaxNumber()));
		formData.setDefault(pharmacy.isUseDefault());

		((PharmacyDetailsView) view).showPharmacy(formData);
		if(formData.isDefault())
			((PharmacyDetailsView) view).showRetry();
		else
			((PharmacyDetailsView) view).hideRetry();
	}

	@Override
	public boolean hasNcpdpId() {
		// Uses String.isEmpty, while fillPharmacyDto uses stringUtils.isEmpty. Both treat null and
		// "" as no id.
		return pharmacy.getNcpdpid() != null && !pharmacy.getNcpdpid().isEmpty();
	}

	@Override
	public boolean isUsingDefault() {
		return pharmacy.isUseDefault();
	}

	@Override
	public List loadCountries() {
		countries = new ArrayList<>();
		countries.addAll(Country.getCountries());
		return countries;
	}

	@Override
	public String getDeleteTitle() {
		// Uses the default locale. A pharmacy named "Main St" gives "Delete Main St".
		return String.format(Locale.getDefault(), "Delete %s", pharmacy.getName());
	}

	@Override
	public void setPharmacy(PharmacyDTO pharmacy) {
		this.pharmacy = pharmacy;
	}

	@Override
	public void deletePharmacy() {
		((PharmacyDetailsView) view).showLoading();
		// Calls submitLogin with the session id and the pharmacy id. On a result, it stops loading
		// and calls showSuccess.
		addDisposable(pharmacyService.submitLogin(patientSession.getSessionId(), String.valueOf(pharmacy.getId())).compose(RxSchedulers.<PharmacyDTO>singleSchedulers()).subscribeWith(new DisposableObserver<PharmacyDTO>() {
			@Override
			public void onNext(PharmacyDTO simplePharmacyDto) {
				((PharmacyDetailsView) view).stopLoading();
				((PharmacyDetailsView) view).showSuccess();
			}

			@Override
			public void onError(Throwable t) {
				handleError(view, t);
			}

			@Override
			public void onComplete() {

			}
		}));
	}

	public void makeDefaultPharmacy() {
		((PharmacyDetailsView) view).showLoading();
		// controller is this presenter. onError reads view through it, while onNext uses
		// PharmacyPresenter.this.
		final PharmacyPresenter controller = this;
		addDisposable(pharmacyService.checkIn(patientSession.getSessionId(), String.valueOf(pharmacy.getId())).compose(RxSchedulers.<PharmacyDTO>singleSchedulers()).subscribeWith(new DisposableObserver<PharmacyDTO>() {
			@Override
			public void onNext(PharmacyDTO simplePharmacyDto) {
				((PharmacyDetailsView) view).stopLoading();
				// After checkIn succeeds, a pharmacy with an ncpdp id only calls showConfirm.
				// Otherwise the saved formData is sent through updatePharmacy.
				if(PharmacyPresenter.this.hasNcpdpId()) {
					((PharmacyDetailsView) view).showConfirm();
				}else {
					PharmacyPresenter.this.updatePharmacy(formData);
				}
			}

			@Override
			public void onError(Throwable t) {
				handleError(controller.view, t);
			}

			@Override
			public void onComplete() {

			}
		}));
	}
}
