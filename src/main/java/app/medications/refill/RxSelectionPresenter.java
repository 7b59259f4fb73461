/*
 * Loads the patient's prescription history page by page and groups it by prescriber for a
 * selectable list. groupByProvider fills a LinkedHashMap that maps each physician to a list of
 * rows: a "From" header row (type 1), then medication rows (type 0). The flattened map values are
 * the list the view shows. loadMore(0) clears the map and paging and fetches page one; reaching
 * the last row fetches the next page while paging reports one. Selection lives on the row objects;
 * setMedicationSelected sets it and getSelectedMedications reads it back.
 */
package app.medications.refill;

import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import base.BasePresenter;
import com.draveno.patientportal.core.extensions.PhysicianNames;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;
import com.draveno.patientportal.core.model.json.PagingParameters;
import com.draveno.patientportal.core.model.medication.requestrefill.ERxEntity;
import com.draveno.patientportal.core.model.medication.requestrefill.MedicationUIDataContainer;
import com.draveno.patientportal.core.utils.RxErrorHandler;
import io.reactivex.observers.DisposableSingleObserver;
import paging.Pagination;
import refillpresenter.RxSelectionContract;
import refillview.RxSelectionView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RxSelectionPresenter extends BasePresenter implements RxSelectionContract {
  private PatientPortalApi refillRepository;
  /**
   * Insertion order keeps groups in first-seen order. Rows from later pages join their existing
   * group, so they can appear above groups that were shown earlier.
   */
  private Map<PhysicianEntity, List<MedicationUIDataContainer>> groupsByProvider;
  private AppPreferences session;
  /**
   * Nested field list for dispensableDrug, appended to queryFields and sent with each fetchHistory
   * call.
   */
  private String drugFields = "dispensableDrug(" +
      "description," +
      "doseForm,"+
      "genericDrugName," +
      "genericName," +
      "maxRefill," +
      "name," +
      "route," +
      "statusCode," +
      "strength," +
      "strengthUnit)";
  private String queryFields = "quantity,quantityQualifier,refills,"
      + "erx(rx,ssPharmacy),writtenBy(userRole),writtenOnDate,"
      + drugFields;

  private Pagination pagingConfig;

  public RxSelectionPresenter(PatientPortalApi refillRepository, AppPreferences session) {
    groupsByProvider = new LinkedHashMap<>();
    // The page size of 10 and the sort field and order given here supply the size and sort of
    // every fetchHistory call.
    pagingConfig = new Pagination(10, "rxWrittenBy, dateCreated", "DESC");
    this.refillRepository = refillRepository;
    this.session = session;
  }

  @Override
  public boolean isListEmpty() {
    return groupsByProvider.isEmpty();
  }

  @Override
  public void resetItems() {
    groupsByProvider.clear();
    pagingConfig.reset();
  }

  @Override
  public void setMedicationSelected(int id, boolean selected, PhysicianEntity provider) {
    // The provider must already be a key in the map, and only the first row with a matching id
    // changes.
    for (MedicationUIDataContainer item : groupsByProvider.get(provider)) {
      if (item.getId() == id) {
        item.setSelected(selected);
        break;
      }
    }
  }

  @Override
  public void loadFirstPage() {
    loadMore(0);
  }

  @Override
  public void loadMore(int itemPosition) {
    if (itemPosition == 0) {
      // Position 0 starts over, so a first-page load never appends to stale groups.
      resetItems();
      loadMedications();
    }
    // countItems includes header rows: one group with a header and 10 rows gives 11, so position
    // 10 loads the next page if there is one. After a reset at position 0 the count is 0, so this
    // check cannot trigger a second load in the same call.
    if(itemPosition == countItems() -1 && pagingConfig.hasNextPage()) {
      loadMedications();
    }
  }

  void onLoadResult(Boolean success) {
    if (success) {
      ((RxSelectionView) view).hideEmptyMessage();
      ((RxSelectionView) view).showList();
      ((RxSelectionView) view).refreshData();
    } else {
      ((RxSelectionView) view).showEmptyMessage();
      ((RxSelectionView) view).hideList();
    }
  }

  private void loadMedications() {
    // With the flag off nothing is fetched and the view is left as it is.
    if(session.isOnlineCheckInEnabled()) {
      ((RxSelectionView) view).showLoading();
      // Taken from pagingConfig before the request; groupByProvider later reports the page size
      // back through onPageLoaded.
      PagingParameters config = pagingConfig.getNextCallParameters();
      addDisposable(refillRepository.fetchHistory(
          session.getSessionId(),
          queryFields,
          config.getPageNumber(),
          config.getPageSize(),
          config.getSortBy(),
          config.getSortOrder())
          .compose(RxErrorHandler.observableSchedulers())
          .map(r -> groupByProvider((List<ERxEntity>) r))
          .subscribeWith(new DisposableSingleObserver<Boolean>() {

            @Override
            public void onSuccess(Boolean result) {
              ((RxSelectionView) view).stopLoading();
              // Loading stops before the result decides between the list and the empty message.
              onLoadResult(result);
            }

            @Override
            public void onError(Throwable e) {
              handleError(view, e);
            }
          }));
    }
  }

  @Override
  public List<MedicationUIDataContainer> getSelectedMedications() {
    return collectSelected();
  }

  @Override
  public List<MedicationUIDataContainer> getAllItems() {
    return getAllMedications();
  }

  private boolean groupByProvider(List<ERxEntity> medications) {
    // Reports the raw row count, including rows that are skipped below for lacking a prescriber.
    pagingConfig.onPageLoaded(medications.size());

    boolean result = !groupsByProvider.isEmpty();
    // Returns false only for an empty page with nothing loaded before, which makes onLoadResult
    // show the empty view. A non-empty page returns true even if every row lacked a prescriber.
    if (!medications.isEmpty()) {
      for (final ERxEntity erx : medications) {
        if (erx.getWrittenBy() != null) {
          // A row for a known prescriber is appended to that group without another header.
          if (groupsByProvider.keySet().contains(erx.getWrittenBy())) {
            List<MedicationUIDataContainer> providerMeds =
                groupsByProvider.get(erx.getWrittenBy());
            providerMeds.add(toMedicationItem(erx));
          } else {
            // The first row for a new prescriber starts a group with a header.
            MedicationUIDataContainer providerHeader = new MedicationUIDataContainer();
            providerHeader.setMedication(null);
            providerHeader.setSelected(false);
            providerHeader.setType(1);
            providerHeader.setProviderName(providerLabel(erx.getWrittenBy()));

            List<MedicationUIDataContainer> medList = new ArrayList<>();
            medList.add(providerHeader);
            MedicationUIDataContainer medicationItem = toMedicationItem(erx);
            medList.add(medicationItem);
            groupsByProvider.put(erx.getWrittenBy(), medList);
          }
        }
      }
      result = true;
    }
    return result;
  }

  private String providerLabel(PhysicianEntity provider) {
    return "From " + PhysicianNames.displayName(provider);
  }

  private MedicationUIDataContainer toMedicationItem(ERxEntity erx) {
    MedicationUIDataContainer medicationItem = new MedicationUIDataContainer();
    // writtenBy is non-null here because groupByProvider checks it first; the row keeps only the
    // last name.
    medicationItem.setProviderName(erx.getWrittenBy().getLastName());
    medicationItem.setType(0);
    medicationItem.setSelected(false);
    medicationItem.setMedication(erx);
    // setMedicationSelected matches rows by this id, copied from the prescription.
    medicationItem.setId(erx.getId());
    return medicationItem;
  }

  /**
   * Walks the flattened list, so selected rows come back in display order, grouped by prescriber.
   */
  private List<MedicationUIDataContainer> collectSelected() {
    List<MedicationUIDataContainer> dataContainerList = new ArrayList<>();
    final List<MedicationUIDataContainer> allItems = getAllMedications();
    for (MedicationUIDataContainer item : allItems) {
      if (item.isSelected()) {
        dataContainerList.add(item);
      }
    }
    return dataContainerList;
  }

  /**
   * Header rows are counted too, so the total lines up with row positions in the flattened list
   * that loadMore compares against.
   */
  private int countItems() {
    int count = 0;
    for (List<MedicationUIDataContainer> items : groupsByProvider.values()) {
      count += items.size();
    }
    return count;
  }

  private List<MedicationUIDataContainer> getAllMedications() {
    List<MedicationUIDataContainer> dataList = new ArrayList<>();
    for (List<MedicationUIDataContainer> items : groupsByProvider.values()) {
      dataList.addAll(items);
    }
    return dataList;
  }
}
