/*
 * Shows a titled prompt with a tap target that takes one photo and displays it. A tap on the photo
 * or its overlay checks for a camera and obtains the CAMERA permission, showing a rationale dialog
 * when needed, then launches the camera intent with photoFile set from fileName. A RESULT_OK
 * return makes encodePhoto write the bitmap held by EMAApplication's photo holder into photoFile
 * through the CacheStore, clear the holder and read the file back into photoView. The Rx
 * subscriptions live in disposables2 and are disposed in onDestroy, while fileName is saved and
 * restored so photoFile can be rebuilt after recreation.
 */
package com.draveno.patientportal.features.telehealth.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import app.cache.CacheStore;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.fragments.BaseFragment;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.core.utils.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;

import io.reactivex.observers.DisposableObserver;

public class CameraWizardFragment extends BaseFragment {

    private final ActivityResultLauncher permissionLauncher;
    private final ActivityResultLauncher cameraLauncher;
    private TextView titleView;
    private TextView descriptionView;
    ImageView photoView;
    ImageView cameraOverlay;
    /**
     * Target file of the current shot; set in launchCameraIntent and on restore, and null until
     * one of those runs.
     */
    File photoFile;
    /**
     * Comes from the file_name argument and is replaced by the saved "file" value after
     * recreation.
     */
    private String fileName;
    private ProgressBar progressBar;
    private boolean photoLoaded = false;
    /**
     * Holds the encode and load subscriptions; disposeLoads nulls it and addDisposable builds a
     * new one on demand.
     */
    private CompositeDisposable disposables2 = new CompositeDisposable();

    public CameraWizardFragment(){
        super();
        // Both launchers are registered in the constructor because androidx requires
        // registerForActivityResult before the fragment is created.
        permissionLauncher = registerForActivityResult(new RequestPermission(),
                isGranted -> CameraWizardFragment.this.onPermissionResult((Boolean) isGranted));
        cameraLauncher = registerForActivityResult(new StartActivityForResult(),
                result -> CameraWizardFragment.this.onCameraResult((ActivityResult) result));
    }

    /**
     * Runs after onCreateView, so the views found there are bound before texts and listeners are
     * set.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
        if(getArguments() != null) {
            titleView.setText(getArguments().getString("title"));
            descriptionView.setText(getArguments().getString("description"));
            fileName = getArguments().getString("file_name");
        }

        photoView.setOnClickListener(clickListener);
        cameraOverlay.setOnClickListener(clickListener);

        // Checked after the arguments so a saved name wins; photoFile is rebuilt from it because
        // the File itself is not saved.
        if(savedInstanceState != null) {
            fileName = savedInstanceState.getString("file");
            photoFile = CameraUtils.getTempFile(getActivity(), fileName);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_camera_wizard, container, false);

        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
        photoView = view.findViewById(R.id.photo);
        progressBar = view.findViewById(R.id.progress);
        cameraOverlay = view.findViewById(R.id.camera_overlay);

        return view;
    }

    /**
     * Shared by photoView and cameraOverlay, so a tap on either starts the same camera flow.
     */
    private final View.OnClickListener clickListener = v -> CameraWizardFragment.this.onPhotoClicked(v);

    /**
     * Three cases: if the permission is already granted the camera launches; in the rationale case
     * a confirm dialog is shown whose positive button requests the permission; otherwise the
     * system prompt is shown directly.
     */
    private void requestCameraPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCameraIntent();
        } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            DialogUtils.createConfirmDialog(getActivity(), getString(R.string.permissions),
                    getString(R.string.permission_camera_rationale),
                    (dialog, which) -> CameraWizardFragment.this.onPermissionRationaleConfirmed(dialog, which),
                    null).show();
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    private void tryOpenCamera() {
        // With no activity or no camera hardware the user only sees a toast and nothing is
        // launched.
        if(getActivity() != null && CameraUtils.hasCamera(getActivity())) {
            requestCameraPermission();
        } else {
            Toast.makeText(getActivity(), getString(R.string.toast_no_camera_available), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Arguments go in a Bundle rather than fields, so the system can recreate the fragment with
     * them.
     */
    public static CameraWizardFragment newInstance(String title, String description, String fileName) {
        CameraWizardFragment fragment = new CameraWizardFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putString("file_name", fileName);
        fragment.setArguments(args);

        return fragment;
    }

    private void onPermissionRationaleConfirmed(DialogInterface dialog, int which) {
        permissionLauncher.launch(Manifest.permission.CAMERA);
    }

    private void onPhotoClicked(View view) {
        tryOpenCamera();
    }

    /**
     * A denial shows a snackbar only while the view exists; no retry is scheduled.
     */
    private void onPermissionResult(Boolean result) {
        if(result) {
            launchCameraIntent();
        } else {
            if(getView() != null) {
                Snackbar.make(getView(), R.string.permissions_not_granted,
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled camera, leaves the current photo
     * untouched.
     */
    private void onCameraResult(ActivityResult result) {
        if(result.getResultCode() == Activity.RESULT_OK) {
            encodePhoto();
        }
    }

    private void launchCameraIntent() {
        // photoFile is fixed before the camera starts, so encodePhoto, run on the result, writes
        // to the file for this fileName.
        photoFile = CameraUtils.getTempFile(getActivity(), fileName);
        cameraLauncher.launch(CameraUtils.createCameraIntent(requireActivity()));
    }

    private void encodePhoto() {
        showLoading();
        CacheStore store = EMAApplication.getCacheStore();
        if (store != null) {
            // The photo the camera screen left in the photo holder is written to the file, upright.
            addDisposable((Disposable) store.writeBitmapAsync(photoFile.getAbsolutePath(),
                    EMAApplication.getPhotoHolder().getResult().bitmap,
                    EMAApplication.getPhotoHolder().getResult().rotationDegrees).subscribeWith(
                    new DisposableObserver() {

                        // Reached through onNext; true means the file was written, while false
                        // leaves the view unchanged and shows an error.
                        public void onSuccess(Boolean result) {
                            stopLoading();
                            if (result) {
                                // The photo is in the file now: the holder lets it go.
                                clearImageCache();
                                // The read-back runs as a second subscription and shows its own
                                // spinner.
                                loadPhotoBitmap(photoFile, photoView);
                            } else {
                                showError("Error encoding image");
                            }
                        }

                        @Override public void onComplete() {
                            stopLoading();
                            this.dispose();
                        }

                        // The throwable's message appears in a snackbar if the view still exists.
                        @Override public void onError(Throwable throwable) {
                            stopLoading();
                            showError(throwable.getMessage());
                        }

                        @Override public void onNext(Object value) {
                            onSuccess((Boolean) value);
                        }
                    }));
        } else {
            // Without a CacheStore nothing is written and the spinner is hidden again.
            stopLoading();
            showError("Error encoding image");
        }
    }

    /**
     * Disposes every tracked subscription and drops the composite; a later addDisposable starts a
     * fresh one.
     */
    private void disposeLoads() {
        if(disposables2 != null && !disposables2.isDisposed()) {
            disposables2.dispose();
            disposables2 = null;
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Recreates the composite when disposeLoads has nulled or disposed it, so a new subscription
     * is kept rather than disposed on add.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables2 == null || disposables2.isDisposed()) {
            disposables2 = new CompositeDisposable();
        }
        disposables2.add(disposable);
    }

    /**
     * Clears the holder, then disposes pending writes and reads so their callbacks no longer reach
     * the views.
     */
    @Override public void onDestroy() {
        clearImageCache();
        disposeLoads();
        super.onDestroy();
    }

    @Override public void onPause() {
        // Pending encodes and loads keep running while paused; they are released in onDestroy.
        super.onPause();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "file", the key onActivityCreated reads back.
        outState.putString("file", fileName);
    }

    void showError(String message) {
        // Skipped silently when the view is gone.
        if (getView() != null) {
            Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    void clearImageCache() {
        EMAApplication.getPhotoHolder().clear();
    }

    void stopLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public void deleteTempPhoto() {
        // Logs only when a file existed and was removed; a null photoFile or a failed delete does
        // nothing.
        if(photoFile != null && photoFile.delete()) {
            Log.d("APPatientDebug", "current photo file deleted correctly");
        }
    }

    /**
     * Return this value to be able to know if some photo was loaded previously
     * @return true if photo was loaded, false otherwise
     */
    public boolean isPhotoLoaded() {
        // Nothing here resets the flag, so once set it stays true for the rest of the fragment's
        // life.
        return photoLoaded;
    }

    /**
     * Reads the file raw through the CacheStore, puts the bitmap into imageView and hides the
     * camera overlay.
     */
    void loadPhotoBitmap(File file, final ImageView imageView) {
        showLoading();
        CacheStore store = EMAApplication.getCacheStore();
        if (store != null) {
            addDisposable((Disposable) store.readBitmapAsyncRaw(file.getAbsolutePath()).subscribeWith(
                    new DisposableObserver() {

                        public void onSuccess(Bitmap result) {
                            imageView.setImageBitmap(result);
                            cameraOverlay.setVisibility(View.GONE);
                            // The flag is set only once a bitmap is actually shown.
                            photoLoaded = true;
                        }

                        @Override public void onComplete() {
                            stopLoading();
                            this.dispose();
                        }

                        @Override public void onError(Throwable throwable) {
                            stopLoading();
                            showError(throwable.getMessage());
                        }

                        @Override public void onNext(Object value) {
                            onSuccess((Bitmap) value);
                        }
                    }));
        }

    }
}
