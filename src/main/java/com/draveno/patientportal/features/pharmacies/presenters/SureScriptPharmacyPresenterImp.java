/*
 * Searches a pharmacy directory by name through the portal API, hides results the patient already
 * has, and adds a chosen one by its position. setAddedPharmacies seeds the known list, and
 * searchByName fills pharmacies with the remaining matches and shows them. addPharmacyAt reads
 * from that same list, so it must follow a search, and its index refers to the options last shown.
 */
package com.draveno.patientportal.features.pharmacies.presenters;

import base.BasePresenter;

import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO;
import com.draveno.patientportal.core.model.pharmacy.SureScriptPharmacy;
import com.draveno.patientportal.core.utils.RxSchedulers;

import contracts.SureScriptPharmacyContract;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

import java.util.ArrayList;
import java.util.List;

import app.rules.StringProvider;

import io.reactivex.observers.DisposableObserver;

import app.pharmacy.views.PharmacyOptionsView;

public class SureScriptPharmacyPresenterImp extends BasePresenter implements SureScriptPharmacyContract {

    private PatientPortalApi pharmacyApi;
    private AppPreferences patientInfoProvider;
    private StringProvider textValidator;

    /**
     * Pharmacies the patient already has; results whose ncpdpid matches one of these are left out.
     */
    private List addedPharmacies = new ArrayList();
    /**
     * Latest filtered results, in the order passed to showOptions.
     */
    private List pharmacies = new ArrayList();

    public SureScriptPharmacyPresenterImp(AppPreferences sessionProvider, PatientPortalApi pharmacyApi, StringProvider textValidator) {
        this.pharmacyApi = pharmacyApi;
        this.patientInfoProvider = sessionProvider;
        this.textValidator = textValidator;
    }

    /**
     * Appends; entries from earlier calls stay.
     */
    @Override
    public void setAddedPharmacies(List addedPharmacies) {
        this.addedPharmacies.addAll(addedPharmacies);
    }

    @Override
    public void searchByName(String pharmacyName) {
        // Runs only when isEmpty returns false for the name.
        if (!textValidator.isEmpty(pharmacyName)) {
            ((PharmacyOptionsView) view).showLoading();
            // The name is inserted as given; for example, "Acme" gives storeName=='%Acme%' and
            // mailOrder==true.
            String filter = "storeName=='%" + pharmacyName + "%' and mailOrder==true";

            addDisposable(pharmacyApi.sendMessage("ASC", "storeName", filter)
                    .compose(RxSchedulers.<List<SureScriptPharmacy>>singleSchedulers())
                    .subscribeWith(new DisposableObserver<List>() {

                           public void onSuccess(List pharmacies) {
                               ((PharmacyOptionsView) view).stopLoading();
                               handleResults(pharmacies);
                           }

                           // The view offers retry and shows its empty state before the shared
                           // handleError runs.
                           @Override
                           public void onError(Throwable e) {
                               ((PharmacyOptionsView) view).showRetry();
                               ((PharmacyOptionsView) view).showEmpty();

                               handleError(view, e);
                           }

                           @Override
                           public void onNext(List pharmacies) {
                               onSuccess(pharmacies);
                           }

                           @Override
                           public void onComplete() {
                           }
                       }
                    ));
        }
    }

    /**
     * An empty response hides the options. Otherwise pharmacies is replaced with the matches not
     * yet added; if every match was already added, showOptions gets an empty list while retry and
     * confirm still show.
     */
    void handleResults(List foundPharmacies) {
        if (foundPharmacies.isEmpty()) {
            ((PharmacyOptionsView) view).hideOptions();
            ((PharmacyOptionsView) view).showEmpty();
        } else {
            pharmacies.clear();
            List filteredList = filterUnadded(foundPharmacies);
            pharmacies.addAll(filteredList);

            ((PharmacyOptionsView) view).showOptions(filteredList);
            ((PharmacyOptionsView) view).showRetry();
            ((PharmacyOptionsView) view).showConfirm();
        }
    }

    /**
     * The index refers to pharmacies as last shown; List.get throws IndexOutOfBoundsException
     * outside that range, including before any search.
     */
    @Override
    public void addPharmacyAt(int index) {
        ((PharmacyOptionsView) view).showLoading();
        PharmacyDTO dto = buildDtoAt(index);

        addDisposable(pharmacyApi.addPharmacy(patientInfoProvider.getSessionId(), dto)
                .compose(RxSchedulers.<PharmacyDTO>singleSchedulers())
                .subscribeWith(new DisposableObserver<PharmacyDTO>() {

                       public void onSuccess(PharmacyDTO pp) {
                           ((PharmacyOptionsView) view).stopLoading();
                           ((PharmacyOptionsView) view).onPharmacyAdded();
                       }

                       @Override
                       public void onError(Throwable e) {
                           handleError(view, e);
                       }

                       @Override
                       public void onNext(PharmacyDTO pp) {
                           onSuccess(pp);
                       }

                       @Override
                       public void onComplete() {
                       }
                   }
                ));
    }

    /**
     * The DTO carries only the ncpdpid and useDefault false, with no name or address.
     */
    private PharmacyDTO buildDtoAt(int index) {
        SureScriptPharmacy selectedItem = (SureScriptPharmacy) pharmacies.get(index);
        PharmacyDTO dto = new PharmacyDTO();
        dto.setUseDefault(false);
        dto.setNcpdpid(selectedItem.getNcpdpid());

        return dto;
    }

    /**
     * Keeps results whose ncpdpid matches no added entry, ignoring case; for example, added "AB12"
     * hides result "ab12". A null id on either side never matches, so such results stay.
     */
    private List filterUnadded(List sureScriptPharmacies) {
        List filtered = new ArrayList();
        for (Object sspObj : sureScriptPharmacies) {
            SureScriptPharmacy sp = (SureScriptPharmacy) sspObj;
            boolean isIncluded = false;

            for (Object pharmacyObj : addedPharmacies) {
                PharmacyDTO dto = (PharmacyDTO) pharmacyObj;
                if (dto.getNcpdpid() != null && sp.getNcpdpid() != null) {
                    if (dto.getNcpdpid().equalsIgnoreCase(sp.getNcpdpid())) {
                        isIncluded = true;
                        break;
                    }
                }
            }
            if (!isIncluded) {
                filtered.add(sp);
            }
        }

        return filtered;
    }
}
