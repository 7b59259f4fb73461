/*
 * Shows the eVisit's temporary photo files as a grid split into location groups, and lets the user
 * add, retake or delete photos. onCreate lists the temp files, and onActivityCreated groups them
 * with LocationGroup.groupFilesByName. rebuildItems then flattens the groups into header and photo
 * rows, and the adapter is built with a Picasso loader whose requests carry the session cookie.
 * Adding or retaking a photo first sets imageFile, then goes through the camera permission check
 * to the camera launcher. A RESULT_OK capture is written to imageFile through the cache store, and
 * then the grid is rebuilt from disk. onResume attaches the adapter and header listeners once they
 * exist, and onPause detaches them and disposes pending writes.
 */
package com.draveno.patientportal.features.telehealth.fragments;

import headers.HeaderClickListener;
import headers.HeaderGestureListener;
import headers.HeaderTouchListener;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.CachedImageLoader;
import com.draveno.patientportal.core.LocationGroup;
import com.draveno.patientportal.core.adapters.telehealth.PhotoGridAdapter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.evisits.EVisitPhotoUIData;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.core.utils.DialogUtils;
import com.draveno.patientportal.features.telehealth.interfaces.PhotoReviewCamera;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import app.adapters.ImageLoader;
import app.cache.CacheStore;
import decorations.GridSpacingItemDecoration;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * This Fragment is to Display Captured Photos Grid for eVisit
 */
public class PhotosReviewFragment extends Hilt_PhotosReviewFragment implements PhotoReviewCamera, HeaderClickListener {

    /**
     * Temp photo files from CameraUtils.listTempFiles. They are listed again from disk after every
     * delete and every successful capture, so this list follows the files rather than the rows.
     */
    private List<File> photos;
    private RecyclerView assetGrid;
    private PhotoGridAdapter adapter;
    private HeaderGestureListener gestureListener;

    /**
     * Target file for the next capture. startCameraForGroup or retakePhoto sets it before the
     * permission check. The camera result reads it back both to write the bitmap and to tell the
     * adapter which path changed.
     */
    private File imageFile;

    private List<LocationGroup> photoGroups = new ArrayList<>();
    /**
     * Maps each group name to its group so that a location name from a header can be resolved. It
     * is rebuilt together with items. If the same name appears twice, the later group overwrites
     * the earlier one.
     */
    private final Map<String, LocationGroup> groupsByTitle = new HashMap<>();
    /**
     * Flat row list handed to the adapter. rebuildItems clears and refills this same list instead
     * of assigning a new one.
     */
    List<EVisitPhotoUIData> items = new ArrayList<>();
    /**
     * Set from the "read_only" argument in onCreate. It is passed to the adapter, and when true
     * the grid is given a fixed size.
     */
    private boolean readOnly;



    /**
     * Holds the cache-write subscription. clearDisposables disposes it and sets it to null, and
     * addDisposable2 creates a fresh one when it is null or disposed.
     */
    private CompositeDisposable disposables3 = new CompositeDisposable();

    /**
     * Registered at field initialisation, which satisfies the Activity Result API rule that
     * launchers be registered before the fragment is created. The result goes to
     * onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new RequestPermission(), this::onPermissionResult);
    private final ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new StartActivityForResult(), this::onCameraResult);

    /**
     * Starts an extra capture for a group. A null group, or a group that already holds four or
     * more files, gets the add-photo dialog instead.
     */
    private void startCameraForGroup(LocationGroup group) {
        if (group == null || group.size() >= 4 || getActivity() == null) {
            new MaterialAlertDialogBuilder(requireActivity())
                    .setTitle(getString(R.string.dialog_title_add_photo))
                    .setMessage(getString(R.string.dialog_message_add_photo))
                    .setPositiveButton("Ok", null).show();
        } else {
            if(getActivity() != null && CameraUtils.hasCamera(getActivity())) {
                // The new name comes from the group's first file. "_far" is checked first, then
                // "_close", and the match becomes "_optional". Then "_" and the uptime in
                // milliseconds are appended so that repeated adds get distinct names. For example,
                // "arm_far" at uptime 123456 gives "arm_optional_123456".
                File anchor = (File) group.get(0);
                String anchorName = anchor.getName();

                if (anchorName.contains("_far")) {
                    anchorName = anchorName.replace("_far", "_optional");
                } else if (anchorName.contains("_close")) {
                    anchorName = anchorName.replace("_close", "_optional");
                }

                anchorName = String.format(Locale.getDefault(), "%s_%d", anchorName, SystemClock.uptimeMillis());
                // imageFile must be set before the permission check, because the camera result
                // callback writes into it.
                imageFile = CameraUtils.getTempFile(getActivity(), anchorName);
                checkCameraPermission();
            } else {
                Toast.makeText(getActivity(), getString(R.string.toast_no_camera_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With permission granted, the camera opens straight away. If a rationale should be shown, a
     * confirm dialog asks first, and its positive action requests the permission. Otherwise the
     * permission is requested directly. Either request ends in onPermissionResult.
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCameraIntent();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            DialogUtils.createConfirmDialog(getActivity(),
                    getString(R.string.permissions),
                    getString(R.string.permission_camera_rationale),
                    (dlg,i) -> requestCameraPermission(dlg,i), null).show();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * For each group in order, adds one header row (type 1, no attachment, titled with the group
     * name) and then one type 0 row per file with the same title. For example, group A with two
     * files and group B with one give the rows: header A, A1, A2, header B, B1.
     */
    private void rebuildItems() {
        items.clear();
        groupsByTitle.clear();

        for (LocationGroup group : photoGroups) {
            EVisitPhotoUIData header = new EVisitPhotoUIData();
            header.setFileAttachment(null);
            header.setType(1);
            header.setTitle(group.getName());
            groupsByTitle.put(group.getName(), group);
            items.add(header);

            for (File file : (List<File>) group.getItems()) {
                EVisitPhotoUIData item = new EVisitPhotoUIData();
                item.setType(0);
                item.setFileImage(file);
                item.setTitle(group.getName());
                items.add(item);
            }
        }
    }

    /**
     * Re-lists, regroups and rebuilds the rows whether or not the delete succeeded, so the grid
     * always matches what is on disk.
     */
    private void deleteImageFile(File photo) {
        boolean deleted = photo.delete();
        if (deleted) {
            Log.d("APPatientDebug", "Photo deleted");
        }
        photos = CameraUtils.listTempFiles(getActivity());
        photoGroups = LocationGroup.groupFilesByName(photos);
        rebuildItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the existing photo's own name to getTempFile rather than deriving a new "_optional"
     * name as startCameraForGroup does.
     */
    private void retakePhoto(File photo) {
        if(getActivity() != null && CameraUtils.hasCamera(getActivity())) {
            imageFile = CameraUtils.getTempFile(getActivity(), photo.getName());
            checkCameraPermission();
        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.toast_no_camera_available),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Get a new instance of PhotosReviewFragment
     */
    public static PhotosReviewFragment newInstance(boolean readOnly) {
        // The "read_only" key is read back in onCreate.
        PhotosReviewFragment fragment = new PhotosReviewFragment();
        Bundle args = new Bundle();
        args.putBoolean("read_only", readOnly);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This is called when the camera permission rationale dialog is confirmed
     *
     * @param dialog DialogInterface
     * @param id     int
     */
    private void requestCameraPermission(DialogInterface dialog, int id) {
        // Runs when the rationale dialog is confirmed. It starts the system permission request,
        // whose answer arrives in onPermissionResult.
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    /**
     * On denial a Snackbar is shown, but only while the view still exists.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            launchCameraIntent();
        } else if (getView() != null) {
            Snackbar.make(getView(), R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled capture, is ignored and the grid is not
     * reloaded.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            encodeCapturedImage();
        }
    }

    /**
     * Interceptor for the Picasso HTTP client. It copies each request, adds a Cookie header
     * holding the session cookies from the host activity, and sends it on. The host must be a
     * BaseActivity, and requireActivity throws if the fragment is detached.
     */
    private Response addCookieHeader(Interceptor.Chain chain) throws java.io.IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        builder.addHeader("Cookie",
                ((BaseActivity) requireActivity()).getSessionDataSource().getCookiesAsString());
        return chain.proceed(builder.build());
    }

    private void launchCameraIntent() {
        cameraLauncher.launch(CameraUtils.createCameraIntent(requireActivity()));
    }

    /**
     * Adds decorations in this order: dividers along the grid's orientation, 20-unit spacing with
     * the vertical divider drawable, and the adapter's header decoration. It then routes touches
     * through a gesture detector. The same header decoration object serves both drawing and touch
     * handling.
     */
    private void setupItemDecorations(GridLayoutManager gridLayoutManager) {
        if (getActivity() != null) {
            // add dividers for the grid
            assetGrid.addItemDecoration(new DividerItemDecoration(getActivity(), gridLayoutManager.getOrientation()));
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.grid_divider_vertical);
            assetGrid.addItemDecoration(new GridSpacingItemDecoration(20, drawable));
            assetGrid.addItemDecoration(adapter.getHeaderItemDecoration());
            // onResume and onPause only attach or detach listeners once this exists, which means
            // after this setup has run.
            gestureListener = new HeaderGestureListener();
            final GestureDetector detector = new GestureDetector(PhotosReviewFragment.this.getActivity(), gestureListener);
            assetGrid.addOnItemTouchListener(new HeaderTouchListener(detector, adapter.getHeaderItemDecoration()));
        }
    }

    /**
     * Writes the photo the camera screen left in the photo holder to the file, upright. With no
     * cache store nothing is written and the list is not reloaded.
     */
    private void encodeCapturedImage() {
        // Takes the held bitmap and its rotation from the photo holder and writes them
        // asynchronously to imageFile's path. On true it clears the holder and reloads the grid.
        // On false or on an error it shows a Snackbar. With no cache store, nothing is written and
        // the list is not reloaded.
        CacheStore cacheStore = EMAApplication.getCacheStore();
        if (cacheStore != null) {
            Disposable disposable = (Disposable) cacheStore
                    .writeBitmapAsync(imageFile.getAbsolutePath(), EMAApplication.getPhotoHolder().getResult().bitmap, EMAApplication.getPhotoHolder().getResult().rotationDegrees)
                    .subscribeWith(new DisposableObserver<Boolean>() {
                        public void handleResult(Boolean success) {
                            if (success) {
                                EMAApplication.getPhotoHolder().clear();
                                reloadPhotosAfterCapture();
                            } else {
                                showError("Error encoding image");
                            }
                        }

                        @Override
                        public void onComplete() {
                            // The observer disposes itself once the write stream completes.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError(e.getMessage());
                        }

                        @Override
                        public void onNext(Boolean result) {
                            handleResult(result);
                        }
                    });
            // Kept in disposables3 so that onPause and onDestroy can cancel a write still in
            // flight.
            addDisposable2(disposable);
        }
    }

    /**
     * Does nothing when the view is gone, for example after the fragment has been torn down.
     */
    void showError(String errorMessage) {
        if (getView() != null) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * clears all the Disposables
     */

    private void clearDisposables() {
        // The field is set to null after disposal, and addDisposable2 creates a new composite on
        // the next add.
        if (null != disposables3 && !disposables3.isDisposed()) {
            disposables3.dispose();
            disposables3 = null;
        }
    }


    /**
     * PhotoReviewCamera onAddPhoto
     *
     * @param locationName {@link String}
     */
    @Override
    public void onAddPhoto(String locationName) {
        // A name that is missing from groupsByTitle yields null, which startCameraForGroup answers
        // with the add-photo dialog.
        startCameraForGroup(groupsByTitle.get(locationName));
    }


    /**
     * PhotoReviewCamera onRetakePhoto
     *
     * @param photo {@link File}
     */
    @Override
    public void onRetakePhoto(File photo) {
        retakePhoto(photo);
    }

    /**
     * PhotoReviewCamera onDeletePhoto
     *
     * @param photo {@link File}
     */
    @Override
    public void onDeletePhoto(File photo) {
        deleteImageFile(photo);
    }

    /**
     * HeaderClickListener onHeaderClick
     *
     * @param headerView {@link View}
     */
    @Override
    public void onHeaderClick(View headerView) {
        // The header decoration reports which header was touched. That row's title is its group
        // name, so the click becomes an add-photo for that group.
        int pos = adapter.getHeaderItemDecoration().getHeaderPosition();
        EVisitPhotoUIData data = adapter.getItemForPosition(pos);
        onAddPhoto(data.getTitle());
    }

    /**
     * Adds Disposable to local composite disposable for disposing in onPause and onDestroy
     *
     * @param disposable {@link Disposable}
     */

    protected void addDisposable2(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it right away, so a new one is
        // made before adding.
        if (null == disposables3 || disposables3.isDisposed()) {
            disposables3 = new CompositeDisposable();
        }
        disposables3.add(disposable);
    }

    /**
     * Reloads the photos after capturing a photo
     */
    void reloadPhotosAfterCapture() {
        // Follows the same rebuild as deleteImageFile. It also passes the captured file's path to
        // adapter.removeLastImage before notifying the adapter.
        photos = CameraUtils.listTempFiles(getActivity());

        photoGroups = LocationGroup.groupFilesByName(photos);
        rebuildItems();
        adapter.removeLastImage(imageFile.getAbsolutePath());
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The grid, adapter and decorations are only built when onCreate found temp photos.
        // Otherwise adapter stays null and no listeners are attached later.
        if (photos != null && !photos.isEmpty() && getActivity() != null) {
            photoGroups = LocationGroup.groupFilesByName(photos);
            rebuildItems();
            VectorDrawableCompat placeholder = VectorDrawableCompat.create(getResources(), R.drawable.ic_camera,
                    null);
            // The OkHttp client adds the session cookie to every request, so Picasso image
            // downloads carry the session.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                            .addInterceptor(chain -> addCookieHeader(chain)).build();
            Picasso picasso = new Picasso.Builder(getActivity())
                    .downloader(new OkHttp3Downloader(httpClient))
                    .build();
            ImageLoadingUtils imagePlaceholder = new ImageLoader(picasso, new CachedImageLoader());
            imagePlaceholder.setPlaceholder(placeholder);
            // The adapter receives the same items list that rebuildItems later refills, along with
            // the photo-row and header-row layouts and readOnly.
            adapter = new PhotoGridAdapter(imagePlaceholder, items, R.layout.list_photo_review_item, R.layout.list_header_single_button_item,
                    true, readOnly);
            assetGrid.setAdapter(adapter);
            if(getView() != null){
                getView().findViewById(R.id.empty).setVisibility(View.GONE);
            }
            GridLayoutManager gridLayoutManager = setupGridLayout(assetGrid, items);
            if(readOnly) {
                assetGrid.setHasFixedSize(true);
            }
            setupItemDecorations(gridLayoutManager);
            if(getView() != null) {
                getView().findViewById(R.id.empty).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists the temp files before any view exists. onActivityCreated then decides from this
        // list whether to build the grid.
        photos = CameraUtils.listTempFiles(getActivity());
        if(getArguments() != null)
            readOnly = getArguments().getBoolean("read_only");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // assetGrid is kept here because the adapter and decorations are attached to it later, in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_photos_review, container, false);
        assetGrid = view.findViewById(R.id.asset_grid);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image loader is only released if the adapter was built, which happens only when
        // photos existed.
        if(null != adapter)
            adapter.destroyImageLoader();
        clearDisposables();
    }

    @Override
    public void onPause() {
        // Disposing first stops a pending cache write from calling back into a paused fragment.
        // The adapter and header listeners are then detached, but only if both exist.
        clearDisposables();
        if(adapter != null && gestureListener != null) {
            adapter.removeListener();
            gestureListener.clearListener();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches this fragment as the adapter listener and the header-click listener, both of
        // which onPause cleared.
        if(adapter != null && gestureListener != null) {
            adapter.addListener(this);
            gestureListener.setListener(this, adapter.getHeaderItemDecoration());
        }
    }
}
