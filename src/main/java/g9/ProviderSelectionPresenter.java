package g9;

import com.draveno.patientportal.core.model.appointments.SelectProviderDataUIContainer;
import com.draveno.patientportal.core.model.appointments.StaffEntity;
import com.draveno.patientportal.core.model.json.PagingParameters;
import com.draveno.patientportal.core.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import app.portal.PatientPortalApi;
import base.BasePresenter;
import h9.ProviderSelectionView;
import paging.Pagination;

/**
 * Presenter of the provider step of the request-a-visit wizard: pages through the practice's
 * staff, optionally narrowed by a search term, and remembers which provider is ticked.
 */
public class ProviderSelectionPresenter extends BasePresenter<ProviderSelectionView> {
    private final PatientPortalApi staffService;
    private final List<SelectProviderDataUIContainer> providers = new ArrayList<>();
    private final Pagination pagination = new Pagination(20, "lastName", "ASC");
    /**
     * Empty while the full list is shown.
     */
    private String searchTerm = "";
    /**
     * -1 while no provider is ticked.
     */
    private int selectedProviderId = -1;

    public ProviderSelectionPresenter(PatientPortalApi staffService) {
        this.staffService = staffService;
    }

    public List<SelectProviderDataUIContainer> getProviders() {
        return new ArrayList<>(providers);
    }

    /**
     * Reloads the full list from its first page.
     */
    public void loadProviders() {
        searchTerm = "";
        reloadFirstPage();
    }

    /**
     * Reloads the list from its first page, narrowed to the staff matching the term.
     */
    public void searchProviders(String term) {
        searchTerm = term;
        reloadFirstPage();
    }

    /**
     * Only one provider can be ticked: ticking one unticks the others, unticking clears the choice.
     */
    public void setProviderSelected(int id, boolean isSelected) {
        selectedProviderId = isSelected ? id : -1;
        for (SelectProviderDataUIContainer provider : providers) {
            provider.setChecked(provider.getId() == selectedProviderId);
        }
        if (view != null) {
            ((ProviderSelectionView) view).onDataAlreadyLoaded();
        }
    }

    /**
     * Called as each row is bound: binding the last loaded row fetches the next page, if any.
     */
    public void onProviderBound(int position) {
        if (position == providers.size() - 1 && pagination.hasNextPage()) {
            loadNextPage();
        }
    }

    private void reloadFirstPage() {
        pagination.reset();
        providers.clear();
        loadNextPage();
    }

    private void loadNextPage() {
        if (view != null) {
            ((ProviderSelectionView) view).showLoading();
        }
        PagingParameters parameters = pagination.getNextCallParameters();
        addDisposable(staffService.submitVisitForm(
                parameters.getPageNumber(),
                parameters.getPageSize(),
                parameters.getSortBy(),
                parameters.getSortOrder(),
                "ALL",
                searchTerm)
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(new DisposableObserver<List<StaffEntity>>() {
                    @Override
                    public void onNext(List<StaffEntity> staff) {
                        pagination.onPageLoaded(staff.size());
                        for (StaffEntity member : staff) {
                            String name = String.format("%s %s", member.getFirstName(), member.getLastName());
                            providers.add(new SelectProviderDataUIContainer(member.getId(), name,
                                    member.getId() == selectedProviderId));
                        }
                        if (view != null) {
                            ((ProviderSelectionView) view).stopLoading();
                            ((ProviderSelectionView) view).onDataAlreadyLoaded();
                            if (providers.isEmpty()) {
                                ((ProviderSelectionView) view).onDataFailed();
                            } else {
                                ((ProviderSelectionView) view).onDataRefreshed();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            ((ProviderSelectionView) view).stopLoading();
                            ((ProviderSelectionView) view).onDataFailed();
                            ((ProviderSelectionView) view).showError(e.getMessage());
                        }
                    }
                }));
    }
}
