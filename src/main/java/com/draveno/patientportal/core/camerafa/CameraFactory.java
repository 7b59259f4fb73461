package com.draveno.patientportal.core.camerafa;

import android.app.Activity;
import android.widget.Toast;

import logging.e_2;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.c_2;
import io.fotoapparat.selector.d_2;
import io.fotoapparat.selector.f_2;
import io.fotoapparat.selector.g_2;
import io.fotoapparat.view.CameraView;

import camera.config.a_2;

/**
 * Holds only static helpers and is abstract, so it cannot be instantiated directly.
 */
abstract class CameraFactory {

    /*
        ************ Start Section Factory Method constructing Fotoapparat Object
         */
    static Fotoapparat createCamera(Activity context, CameraView cameraView) {
        // Builds a Fotoapparat bound to the given view. Camera errors are shown as a long Toast
        // with the exception text.
        return Fotoapparat
                .m(context)
                .d(cameraView)                        // ... into a CameraView
                .g(ScaleType.CenterCrop)            // ... with fitting image to window (crop)
                .e(f_2.a())     // ... using back camera
                .f(e_2.b(e_2.a()))
                .c(e -> showError(context, e))
                .a();   // ... and build Fotoapparat object
    }

    private static void showError(Activity context, CameraException e) {
        Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
    }
    /*
        ************** Start Section Factory Method constructing Camera Configuration
         */
    static a_2 buildConfiguration() {
        // Builds a fresh configuration on every call. CameraFAActivity passes it, together with
        // the chosen lens, when the lens is switched.
        return a_2.i()
                .d(
                        AspectRatioSelectorsKt.c(
                                ResolutionSelectorsKt.a()
                        )
                )
                .c(
                        SelectorsKt.d(
                                d_2.b(),
                                d_2.a(),
                                d_2.c()
                        )
                )
                .b(
                        SelectorsKt.d(
                                c_2.b(),
                                c_2.a(),
                                c_2.d(),
                                c_2.c()
                        )
                )
                .e(PreviewFpsRangeSelectorsKt.b())
                .f(
                        g_2.a()
                )
                .a();
    }
}
