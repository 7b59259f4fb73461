/*
 * Screen for finding a pharmacy on a map and adding it, driven by an AddPharmacyContract presenter
 * that calls back through the PharmacySearchView methods. onCreate binds views, attaches the
 * presenter with an API key from manifest meta-data and any already added pharmacies, then
 * requests the map; onMapReady builds the cluster manager and renderer, installs the info-window
 * adapter and starts the location permission check, whose grant leads to the last known location
 * going to the presenter. Search text or an autocomplete pick also go to the presenter, which
 * answers with showPharmacies or showPlace to fill the result list and markers. selectedItem and
 * pendingMarkerSelect carry a selection across camera moves when the chosen pharmacy is still
 * hidden inside a cluster.
 */
package com.draveno.patientportal.features.pharmacies.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.Cluster;
import com.dranora.nano.util.StringUtil;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.pharmacies.PharmaciesMapResultRecyclerListAdapter;
import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Geometry;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;

import listeners.MedicationListener;
import pharmacymap.PharmacyClusterManager;
import pharmacymap.PharmacyClusterRenderer;
import contracts.AddPharmacyContract;
import search.SearchModePolicy;
import app.pharmacy.views.PharmacySearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public class AddPharmacyActivity extends Hilt_AddPharmacyActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, PharmacySearchView {
   /**
    * Both fine and coarse are requested together; onPermissionResult accepts either grant.
    */
   private static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
   TextView phoneView;
   /**
    * One shared info view reused by every marker's info window; its child views are bound once in
    * bindInfoViews.
    */
   View markerInfoView;
   /**
    * Holds the cluster manager, while clusterManager below holds the renderer; both are only set
    * in onMapReady, so they are null until the map is ready.
    */
   private PharmacyClusterManager markerManager;
   TextView addressNameView;
   Button addButton;
   private PharmacyClusterRenderer clusterManager;
   TextView addressView;
   private ProgressBar progressBar;
   ConstraintLayout mapsParentLayout;
   private PharmacyClusterItem selectedItem;
   private LinearLayout autocompleteContainer;
   public AddPharmacyContract presenter;
   private GoogleMap map;
   private CoordinatorLayout contentLayout;
   private AutocompleteSupportFragment autocompleteFragment;
   private SearchView searchView;
   private RecyclerView resultList;
   private TextView extraInfoView;
   private BottomSheetBehavior bottomSheet;
   private MedicationListener itemClickListener;
   private PharmaciesMapResultRecyclerListAdapter resultAdapter;
   /**
    * True while a list selection is waiting for a cluster to break apart after a zoom; read by
    * selectPendingItem once the map has loaded.
    */
   private boolean pendingMarkerSelect;
   private ActivityResultLauncher permissionLauncher;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_add_pharmacy);
      this.initViews();
      this.presenter.attachView(this);
      // getMetaDataString gives the empty string if the package lookup fails, so the presenter
      // still receives a value.
      this.presenter.setApiKey(this.getMetaDataString("geocodePlacesApi"));
      Bundle bundle = this.getIntent().getExtras();
      if (bundle != null) {
         ArrayList pharmacies = bundle.getParcelableArrayList("pharmacy_list");
         if (pharmacies != null) {
            this.presenter.setAddedPharmacies(bundle.getParcelableArrayList("pharmacy_list"));
         }
      }

      this.setActionBarTitle("Add Pharmacy");
      SupportMapFragment mapFragment = (SupportMapFragment)this.getSupportFragmentManager().findFragmentById(R.id.map);
      if (mapFragment != null) {
         mapFragment.getMapAsync(this);
      }

      // The launcher is registered during onCreate, as the activity result API requires before the
      // activity starts; its result goes to onPermissionResult.
      this.permissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> this.onPermissionResult((Map) result));
   }

   private void initViews() {
      this.autocompleteContainer = (LinearLayout)this.findViewById(R.id.autocompleteWidgetContainer);
      this.autocompleteFragment = (AutocompleteSupportFragment)this.getSupportFragmentManager().findFragmentById(R.id.autocompleteWidget);
      this.searchView = (SearchView)this.findViewById(R.id.searchView);
      this.contentLayout = (CoordinatorLayout)this.findViewById(R.id.content_layout);
      this.progressBar = (ProgressBar)this.findViewById(R.id.progress);
      this.mapsParentLayout = (ConstraintLayout)this.findViewById(R.id.maps_parent_layout);
      // Inflated without a parent because it is handed to the map as info-window contents rather
      // than added to the layout.
      this.markerInfoView = this.getLayoutInflater().inflate(R.layout.marker_info_layout, null);
      this.bindInfoViews(this.markerInfoView);
      this.setupAutocomplete();
      this.initResultViews();
   }

   private void bindInfoViews(View markerInfo) {
      this.addressNameView = (TextView)markerInfo.findViewById(R.id.address_name);
      this.addressView = (TextView)markerInfo.findViewById(R.id.address);
      this.phoneView = (TextView)markerInfo.findViewById(R.id.phone_number);
      this.addButton = (Button)markerInfo.findViewById(R.id.add_pharmacy_button);
   }

   private void initResultViews() {
      this.bottomSheet = BottomSheetBehavior.from((ConstraintLayout)this.findViewById(R.id.result_layout));
      this.extraInfoView = (TextView)this.findViewById(R.id.extra_info);
      this.resultList = (RecyclerView)this.findViewById(R.id.result_list);
      this.resultList.setLayoutManager(new LinearLayoutManager(this));
      // List rows report back through this listener; it is attached to each new adapter and
      // detached and reattached in onPause and onResume.
      this.itemClickListener = new MedicationListener() {
         @Override
         public void onPositionSelected(int position) {
            AddPharmacyActivity.this.selectListItem(position);
         }

         @Override
         public void onNameSelected(String name) {
            AddPharmacyActivity.this.selectPharmacy(name);
         }
      };
   }

   // Chooses between the plain search view and the Places autocomplete widget.
   private void setupAutocomplete() {
      // The policy decides from the security checker which of the two search inputs is shown; only
      // one of them is wired up.
      if (SearchModePolicy.useSearchView(this.securityChecker)) {
         this.setupSearchView();
      } else {
         this.setupPlaceAutocomplete();
      }

   }

   private void setupPlaceAutocomplete() {
      this.ensurePlacesInitialized();
      this.autocompleteContainer.setVisibility(0);
      if (this.autocompleteFragment.getView() != null) {
         this.autocompleteFragment.getView().setVisibility(0);
      }

      // Results are limited to places of type pharmacy in the US, and only the listed fields are
      // requested for a picked place.
      this.autocompleteFragment.setPlaceFields(Arrays.asList(com.google.android.libraries.places.api.model.Place.Field.ID, com.google.android.libraries.places.api.model.Place.Field.NAME, com.google.android.libraries.places.api.model.Place.Field.PHONE_NUMBER, com.google.android.libraries.places.api.model.Place.Field.ADDRESS_COMPONENTS, com.google.android.libraries.places.api.model.Place.Field.ADDRESS, com.google.android.libraries.places.api.model.Place.Field.LAT_LNG)).setCountries("US").setTypesFilter(CollectionsKt.listOf("pharmacy"));
      this.autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
         @Override
         public void onPlaceSelected(com.google.android.libraries.places.api.model.Place place) {
            // The presenter may have been detached in onPause while the autocomplete UI covered
            // this screen, so it is reattached before the pick is passed on.
            AddPharmacyActivity.this.presenter.attachView(AddPharmacyActivity.this);
            AddPharmacyActivity.this.presenter.onAutocompletePlace(place);
         }

         @Override
         public void onError(Status status) {
            Snackbar.make(AddPharmacyActivity.this.mapsParentLayout, R.string.maps_marker_error, 0).show();
         }
      });
   }

   private void setupSearchView() {
      this.searchView.setVisibility(0);
      this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextSubmit(String query) {
            return false;
         }

         @Override
         public boolean onQueryTextChange(String newText) {
            // Every keystroke triggers a search with the full current query; submit returns false
            // so the widget keeps its default handling.
            String query = AddPharmacyActivity.this.searchView.getQuery().toString();
            AddPharmacyActivity.this.presenter.searchPharmacies(query);
            return false;
         }
      });
   }

   private String getMetaDataString(String key) {
      String apiKey = "";

      try {
         // The flag value asks the package manager to include the manifest meta-data bundle; when
         // the lookup throws, the empty default is returned.
         ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), 128);
         if (ai != null) {
            apiKey = ai.metaData.getString(key);
         }
      } catch (PackageManager.NameNotFoundException e) {
      }

      return apiKey;
   }

   private void ensurePlacesInitialized() {
      if (!Places.isInitialized()) {
         String apiKey = this.getMetaDataString("com.google.android.geo.API_KEY");
         // Without a Places key the screen cannot search, so it shows an error and closes.
         if (apiKey.isEmpty()) {
            this.showError(this.getString(R.string.generic_error_short));
            this.finish();
         } else {
            Places.initialize(this, apiKey);
         }
      }
   }

   private void checkLocationPermission() {
      boolean fineLocationGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
      boolean coarseLocationGranted = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
      // Location is requested only if neither permission is held; holding either one goes straight
      // to requestLocation.
      if (!fineLocationGranted && !coarseLocationGranted) {
         this.permissionLauncher.launch(LOCATION_PERMISSIONS);
      } else {
         this.requestLocation();
      }

   }

   void selectPharmacy(String name) {
      // Called with a place id both from list rows and from selectPendingItem, so the lookup key
      // is the place id despite the parameter name.
      PharmacyClusterItem item = this.markerManager.findItem(name);
      if (item != null) {
         this.selectedItem = item;
         Marker marker = this.clusterManager.getMarker(item);
         Cluster<PharmacyClusterItem> cluster = this.clusterManager.getClusterForItem(item);
         // A visible marker means the item is drawn on its own: pending state is cleared and the
         // pick is handled like a marker tap, which tells the presenter.
         if (marker != null) {
            this.pendingMarkerSelect = false;
            this.selectedItem = null;
            this.onClusterItemClick(item);
         } else if (cluster != null) {
            // The item is still clustered: zoom in and select it once the map settles.
            this.pendingMarkerSelect = true;
            this.showItemInfo(cluster);
         }
      }

   }

   private void selectPendingItem() {
      // Runs after the map finishes loading; it retries selectPharmacy with the stored item, which
      // either finds a marker now or zooms in again and waits for the next load.
      if (this.pendingMarkerSelect) {
         PharmacyClusterItem pharmacyClusterItem = this.selectedItem;
         if (pharmacyClusterItem != null) {
            this.pendingMarkerSelect = false;
            this.selectPharmacy(pharmacyClusterItem.getGooglePlaceId());
         }
      }

   }

   private void onPermissionResult(Map<String, Boolean> result) {
      Boolean fineLocationGranted = (Boolean)result.getOrDefault("android.permission.ACCESS_FINE_LOCATION", Boolean.FALSE);
      Boolean coarseLocationGranted = (Boolean)result.getOrDefault("android.permission.ACCESS_COARSE_LOCATION", Boolean.FALSE);
      // Either grant is enough; if both are denied, an informational snackbar explains the denial
      // and no location is fetched.
      if (fineLocationGranted != null && fineLocationGranted) {
         this.requestLocation();
      } else if (coarseLocationGranted != null && coarseLocationGranted) {
         this.requestLocation();
      } else {
         this.showPharmacyCount(R.string.location_permission_denied_info);
      }

   }

   private void requestLocation() {
      // Only reached after a permission is confirmed, and after onMapReady has set map, because
      // onMapReady starts the permission check last.
      this.map.setMyLocationEnabled(true);
      // The fused client's last location can be null, and onLocation passes it to the presenter
      // unchanged.
      LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, location -> this.onLocation((Location)location));
   }

   private void onLocation(Location location) {
      this.presenter.onLocationReceived(location);
   }

   private void moveCameraTo(LatLng latLng) {
      // The current zoom is floored to a whole level, so 15.7 pans to the point at 15 over 200 ms,
      // zooming out slightly rather than in.
      int zoom = (int)Math.floor((double)this.map.getCameraPosition().zoom);
      this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, (float)zoom), 200, null);
   }

   @Override
   public void onPause() {
      // Detaching here and reattaching in onResume keeps presenter and list callbacks from
      // reaching a paused screen's views.
      this.presenter.detachView();
      if (this.resultAdapter != null) {
         this.resultAdapter.removeListener();
      }

      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.presenter.attachView(this);
      if (this.resultAdapter != null) {
         this.resultAdapter.addListener(this.itemClickListener);
      }

   }

   @Override
   public void onBackPressed() {
      // Result code 0 is not the value AddPharmacyStepActivity acts on, so backing out leaves that
      // step screen open.
      this.setResult(0);
      this.finish();
   }

   @Override
   public void showError(String message) {
      if (this.mapsParentLayout != null) {
         Snackbar snackbar = Snackbar.make(this.mapsParentLayout, message, 0);
         snackbar.getView().setBackgroundResource(android.R.color.holo_red_light);
         snackbar.show();
      }

   }

   @Override
   public void showLoading() {
      this.progressBar.setVisibility(0);
   }

   @Override
   public void stopLoading() {
      this.progressBar.setVisibility(8);
   }

   @Override
   public void showPharmacyCount(int message) {
      if (this.mapsParentLayout != null) {
         Snackbar snackbar = Snackbar.make(this.mapsParentLayout, message, 0);
         snackbar.getView().setBackgroundResource(android.R.color.darker_gray);
         snackbar.show();
      }

   }

   @Override
   public void showPharmacyDetails(String address, String title, String phone, PharmacyClusterItem item) {
      // Each row is hidden when its value is empty; addressNameView shows the address argument and
      // addressView the title, as passed.
      this.addressNameView.setVisibility(!StringUtil.isEmpty(address) ? View.VISIBLE : View.GONE);
      this.addressView.setVisibility(!StringUtil.isEmpty(title) ? View.VISIBLE : View.GONE);
      this.phoneView.setVisibility(!StringUtil.isEmpty(phone) ? View.VISIBLE : View.GONE);
      this.addButton.setVisibility(View.VISIBLE);
      this.addressNameView.setText(address);
      this.addressView.setText(title);
      this.phoneView.setText(phone);
      // The details are copied onto the item because the info-window adapter reads title, snippet
      // and phone from the marker's item each time it draws.
      item.setTitle(address);
      item.setSnippet(title);
      item.setTelephoneNumber(phone);
      this.moveCameraTo(item.getPosition());
      Marker marker = this.clusterManager.getMarker(item);
      // The info window opens only if the item has its own marker; a clustered item has none, so
      // only the camera move happens.
      if (marker != null) {
         marker.showInfoWindow();
      }

   }

   private void showItemInfo(Cluster<PharmacyClusterItem> item) {
      // Zooms two levels past the current zoom and floors it, so 12.6 becomes floor(14.6) = 14,
      // enough to split many clusters.
      float zoom = (float)Math.floor(this.map.getCameraPosition().zoom + 2.0F);
      this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(item.getPosition(), zoom), 200, null);
      // Replaces any earlier load callback; it only acts when a list pick set pendingMarkerSelect,
      // so a plain cluster tap just zooms.
      this.map.setOnMapLoadedCallback(() -> this.selectPendingItem());
   }

   @Override
   public void showMap() {
      this.extraInfoView.setVisibility(0);
   }

   @Override
   public void showMessage(String message) {
      this.extraInfoView.setText(Html.fromHtml(message, 63));
   }

   @Override
   public void showRetryAlert() {
   }

   @Override
   public void showEmptyState() {
      this.showToast(R.string.status_success, R.color.review_green, R.drawable.success);
      // Result code 1 is the value AddPharmacyStepActivity treats as success, so it then closes
      // with RESULT_OK.
      this.setResult(1, new Intent());
      this.finish();
   }

   @Override
   public void showPlace(Place place) {
      this.resultAdapter = new PharmaciesMapResultRecyclerListAdapter(Collections.singletonList(place), this.itemClickListener);
      this.resultList.setAdapter(this.resultAdapter);
      // Markers from an earlier search are cleared and the renderer reset and set again before the
      // new item is added.
      this.markerManager.clearItems();
      this.clusterManager.reset();
      this.markerManager.setRenderer(this.clusterManager);
      Geometry geometry = place.getGeometry();
      if (geometry != null && geometry.getLocation() != null) {
         LatLng pharmacyPosition = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());
         this.addPharmacyItem(place.getName(), pharmacyPosition, place.getPlaceId(), place);
         // Moves at once to street-level zoom 18 on the single place, then collapses the bottom
         // sheet.
         this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(pharmacyPosition, 18.0F));
      }

      this.bottomSheet.setState(4);
   }

   @Override
   public void showMarker(int position) {
      this.resultList.smoothScrollToPosition(position);
      // The adapter must already exist, which holds once showPharmacies or showPlace has run.
      this.resultAdapter.selectItem(position);
   }

   void selectListItem(int position) {
      if (this.resultAdapter != null) {
         this.resultAdapter.selectItem(position);
      }

   }

   @Override
   public void onInfoWindowClick(Marker marker) {
      // The marker tag is expected to hold the PharmacyClusterItem that the marker was built from.
      PharmacyClusterItem pharmacyClusterItem = (PharmacyClusterItem)marker.getTag();
      this.presenter.onAddPharmacyClicked(pharmacyClusterItem);
   }

   private void addPharmacyItem(String name, LatLng latLng, String placeId, Place place) {
      // The snippet starts as the fixed text "Pharmacy" until showPharmacyDetails overwrites it;
      // the home flag later hides the add button in the info window.
      PharmacyClusterItem pharmacyClusterItem = new PharmacyClusterItem(latLng, name, "Pharmacy", placeId, place.getFormattedPhoneNumber());
      pharmacyClusterItem.setHome(place.isHome());
      this.markerManager.addItem(pharmacyClusterItem);
   }

   @Override
   public void showPharmacies(List pharmacies) {
      this.resultAdapter = new PharmaciesMapResultRecyclerListAdapter(pharmacies, this.itemClickListener);
      this.resultList.setAdapter(this.resultAdapter);
      this.markerManager.clearItems();
      this.clusterManager.reset();
      this.markerManager.setRenderer(this.clusterManager);
      LatLngBounds.Builder builder = new LatLngBounds.Builder();

      for (Place place : (List<Place>) pharmacies) {
         Geometry geometry = place.getGeometry();
         // Places without geometry or location stay in the list but get no marker and do not widen
         // the camera bounds.
         if (geometry != null && geometry.getLocation() != null) {
            LatLng pharmacyPosition = new LatLng(geometry.getLocation().getLat(), geometry.getLocation().getLng());
            builder.include(pharmacyPosition);
            this.addPharmacyItem(place.getName(), pharmacyPosition, place.getPlaceId(), place);
         }
      }

      int padding = 200;
      // Fits every marker on screen with 200 pixels of padding around the bounds.
      CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
      this.map.animateCamera(update);
      // The cluster manager must receive camera idle and marker clicks from the map so it can
      // regroup markers and route taps to the listeners below.
      this.map.setOnCameraIdleListener(this.markerManager);
      this.map.setOnMarkerClickListener(this.markerManager);
      Snackbar.make(this.mapsParentLayout, R.string.displaying_pharmacies_message, 0).show();
      this.markerManager.setOnClusterClickListener(cluster -> this.onMarkerClick(cluster));
      this.markerManager.setOnClusterItemClickListener(clusterItem -> this.onClusterItemClick(clusterItem));
      this.bottomSheet.setState(3);
   }

   @Override
   public void hideMap() {
      this.extraInfoView.setVisibility(8);
   }

   private boolean onMarkerClick(Cluster<PharmacyClusterItem> cluster) {
      this.showItemInfo(cluster);
      return true;
   }

   private boolean onClusterItemClick(PharmacyClusterItem clusterItem) {
      this.presenter.onPharmacySelected(clusterItem);
      // Returning false lets the map's default marker handling also run, such as showing the info
      // window.
      return false;
   }

   @Override
   public void onMapReady(GoogleMap googleMap) {
      this.map = googleMap;
      this.map.getUiSettings().setCompassEnabled(true);
      this.map.getUiSettings().setMyLocationButtonEnabled(true);
      this.map.getUiSettings().setMapToolbarEnabled(false);
      this.map.getUiSettings().setZoomControlsEnabled(false);
      // Set before the cluster manager is built, which then claims the map's info-window listener.
      this.map.setOnInfoWindowClickListener(this);
      this.markerManager = new PharmacyClusterManager(this, this.map);
      // The cluster manager's marker manager takes the map's info-window listener and adapter over,
      // so a pharmacy marker's window click reaches the presenter through the item listener.
      this.markerManager.setOnClusterItemInfoWindowClickListener(this.presenter::onAddPharmacyClicked);
      this.clusterManager = new PharmacyClusterRenderer(this, this.map, this.markerManager);
      this.setupInfoWindow();
      // Permission is checked last because requestLocation uses the map set above.
      this.checkLocationPermission();
   }

   @Override
   public View getContainerView() {
      return this.contentLayout;
   }

   private void setupInfoWindow() {
      this.markerManager.getMarkerCollection().setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
         @Override
         public View getInfoWindow(Marker marker) {
            // Returning null keeps the default window frame, so only the contents come from
            // getInfoContents.
            return null;
         }

         @Override
         public View getInfoContents(Marker marker) {
            Object item = marker.getTag();
            if (item instanceof PharmacyClusterItem) {
               AddPharmacyActivity.this.addressNameView.setText(((PharmacyClusterItem)item).getTitle());
               AddPharmacyActivity.this.addressView.setText(((PharmacyClusterItem)item).getSnippet());
               AddPharmacyActivity.this.phoneView.setText(((PharmacyClusterItem)item).getTelephoneNumber());
               // Home pharmacies cannot be added again, so the add button is hidden for them and
               // shown for the rest.
               AddPharmacyActivity.this.addButton.setVisibility(((PharmacyClusterItem)item).isHome() ? 8 : 0);
            }

            // The same view object is returned for every marker; the map draws it as a snapshot,
            // so rebinding per call is enough.
            return AddPharmacyActivity.this.markerInfoView;
         }
      });
   }
}
