/*
 * Camera screen that takes one photo and returns it to its caller. onCreate checks camera
 * permission, creates the Fotoapparat instance through CameraFactory and wires the capture button,
 * lens switch, torch switch and zoom bar to it. The preview starts in onStart and stops in onStop
 * only while permission is held, and a grant that arrives later starts it directly. A capture is
 * scaled down and placed in the application's photo holder, and the activity then finishes with
 * RESULT_OK.
 */
package com.draveno.patientportal.core.camerafa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;

import camera.CameraPermission;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;

public class CameraFAActivity extends AppCompatActivity {

    /*
    ************ Start Section Permission Request Configuration
     */
    private View captureButton;
    private CameraView cameraView;
    /**
     * Does the permission check, the request and the reading of the grant result; the same helper
     * is used in onCreate and in onRequestPermissionsResult.
     */
    private CameraPermission permissionHelper = new CameraPermission();
    private boolean hasCameraPermission = false;

    private Fotoapparat createFotoapparat() {
        return CameraFactory.createCamera(this, cameraView);
    }
    /*
    *********** Start Section Select Front/Rear Configuration
     */
    Fotoapparat fotoapparat;
    /**
     * Chooses between back() and front() in toggleLens. Because it starts true, the first tap
     * selects front().
     */
    boolean useFrontLens = true;

    private void toggleLens(View view) {
        useFrontLens = !useFrontLens;
        // Switches the lens together with a fresh configuration from
        // CameraFactory.buildConfiguration, so resolution, focus, flash, frame rate and
        // sensitivity are picked again for the new lens.
        fotoapparat.switchTo(
                (useFrontLens) ? LensPositionSelectorsKt.back() : LensPositionSelectorsKt.front(), CameraFactory.buildConfiguration()
        );
    }
    /*
    *********** Start Section Creating Image Configuration
     */
    private void handleCapturedImage(BitmapPhoto bitmapPhoto) {
        // A null photo is dropped and the activity stays open.
        if (bitmapPhoto == null) return;

        // The bitmap is handed over through the application-wide holder, not the result Intent,
        // which is left empty, so the caller must read it from the holder.
        EMAApplication.getPhotoHolder().setResult(bitmapPhoto);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void onCaptureClicked(View view) {
        takePhoto();
    }

    private void onTorchToggled(CompoundButton torchSwitch, boolean isChecked) {
        // Checked selects on(); unchecked selects off().
        fotoapparat.updateConfiguration(UpdateConfiguration.builder().flashMode(
                isChecked ? FlashSelectorsKt.on() : FlashSelectorsKt.off()
        ).build());
    }

    private void setupSwitchCameraButton() {
        View switchCameraButton = findViewById(R.id.switchCamera);
        // The button is shown only when fotoapparat.isAvailable reports true for front(). Otherwise it is
        // hidden and gets no listener.
        boolean cameraSwitchEnabled = fotoapparat.isAvailable(LensPositionSelectorsKt.front());

        switchCameraButton.setVisibility(cameraSwitchEnabled ? View.VISIBLE : View.GONE);

        if (cameraSwitchEnabled) {
            bindSwitchCameraButton(switchCameraButton);
        }
    }

    private void bindSwitchCameraButton(View switchCameraButton) {
        switchCameraButton.setOnClickListener(view -> toggleLens(view));
    }
    private void takePhoto() {

        // The picture is turned into a bitmap scaled by 0.3 in each dimension, so a 4000x3000
        // capture becomes 1200x900. It is then passed to handleCapturedImage asynchronously.
        fotoapparat
                .takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(0.3f))
                .whenAvailable(result -> {
                            handleCapturedImage(result);
                        }
                );
    }
    private void setupCaptureButton() {
        captureButton.setOnClickListener(this::onCaptureClicked);
    }
    private void setupTorchSwitch() {
        ((SwitchCompat) findViewById(R.id.torchSwitch)).setOnCheckedChangeListener(this::onTorchToggled);
    }
    private void setupZoomSeekBar() {
        ((SeekBar) findViewById(R.id.zoomSeekBar))
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps the bar to a zoom fraction from 0 to 1: with a max of 100, progress
                        // 25 gives 0.25 and the far end gives 1.0.
                        fotoapparat.setZoom((float) progress / seekBar.getMax());
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
    }
    /*
    ************** Start Section lifecycle callbacks & Permission result
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_fa);

        hasCameraPermission = permissionHelper.hasCameraPermission(this);


        cameraView = findViewById(R.id.cameraView);
        captureButton = findViewById(R.id.capture);


        if(hasCameraPermission) {
            cameraView.setVisibility(View.VISIBLE);
        } else {
            // Without permission a request is made and the view is not made visible. The camera is
            // still built below, so onRequestPermissionsResult can start it.
            permissionHelper.requestCameraPermission(this);
        }

        // Must come after cameraView is found, since the camera renders into it, and before the
        // setup calls, which all use fotoapparat.
        fotoapparat = createFotoapparat();
        setupCaptureButton();
        setupSwitchCameraButton();
        setupTorchSwitch();
        setupZoomSeekBar();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper.isGrantedResult(grantResults)) {
            hasCameraPermission = true;
            // onStart has already run without starting the camera, so a grant that arrives later
            // starts it here.
            fotoapparat.start();
            cameraView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();

        if(hasCameraPermission) {
            fotoapparat.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if(hasCameraPermission) {
            fotoapparat.stop();
        }
    }
}
