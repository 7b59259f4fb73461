/*
 * Builds the Fotoapparat camera object and the capture configuration for the camera screen. The
 * class has only static methods and is declared abstract, so it cannot be instantiated directly.
 * createCamera sets up the preview and error handling once, while buildConfiguration is called
 * again on each lens switch.
 */
package com.draveno.patientportal.core.camerafa;

import android.app.Activity;
import android.widget.Toast;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SensorSensitivitySelectorsKt;
import io.fotoapparat.view.CameraView;

abstract class CameraFactory {

    /*
        ************ Start Section Factory Method constructing Fotoapparat Object
         */
    static Fotoapparat createCamera(Activity context, CameraView cameraView) {
        // Starts on the back lens, which matches toggleLens, whose first tap moves to the front
        // lens. The preview is center-cropped to fill the view, and library logs go to logcat.
        return Fotoapparat
                .with(context)
                .into(cameraView)                        // ... into a CameraView
                .previewScaleType(ScaleType.CenterCrop)            // ... with fitting image to window (crop)
                .lensPosition(LensPositionSelectorsKt.back())     // ... using back camera
                .logger(LoggersKt.loggers(LoggersKt.logcat()))
                .cameraErrorCallback(e -> showError(context, e))
                .build();   // ... and build Fotoapparat object
    }

    /**
     * Camera errors are shown as a long toast with the exception's text, and nothing is retried.
     */
    private static void showError(Activity context, CameraException e) {
        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
    }
    /*
        ************** Start Section Factory Method constructing Camera Configuration
         */
    static CameraConfiguration buildConfiguration() {
        // Picture size is the highest resolution among wide-ratio sizes. Each firstAvailable takes
        // the first mode the camera supports, in the listed order: continuous picture focus, then
        // auto, then continuous video focus, and for flash auto red-eye, auto, on, then off.
        // Preview frame rate and sensor sensitivity take the highest values offered.
        return CameraConfiguration.builder()
                .pictureResolution(
                        AspectRatioSelectorsKt.wideRatio(
                                ResolutionSelectorsKt.highestResolution()
                        )
                )
                .focusMode(
                        SelectorsKt.firstAvailable(
                                FocusModeSelectorsKt.continuousFocusPicture(),
                                FocusModeSelectorsKt.autoFocus(),
                                FocusModeSelectorsKt.continuousFocusVideo()
                        )
                )
                .flashMode(
                        SelectorsKt.firstAvailable(
                                FlashSelectorsKt.autoRedEye(),
                                FlashSelectorsKt.autoFlash(),
                                FlashSelectorsKt.on(),
                                FlashSelectorsKt.off()
                        )
                )
                .previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps())
                .sensorSensitivity(
                        SensorSensitivitySelectorsKt.highestSensorSensitivity()
                )
                .build();
    }
}
