/*
 * Stand-in for Fotoapparat (io.fotoapparat.Fotoapparat), the camera library, which no registry
 * serves. The camera is a device: this one has a back and a front lens with a fixed set of
 * capabilities, applies the configuration's selectors to them for real, and takes a photo that
 * is a JPEG of a solid colour at the chosen picture resolution.
 */
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.Configuration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.log.none
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.Photo
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView
import java.io.ByteArrayOutputStream

fun interface CameraErrorListener {
    fun onError(e: CameraException)
}

class Fotoapparat private constructor(
    private val context: Context,
    private val view: CameraView?,
    private val scaleType: ScaleType,
    private var lensPosition: (Iterable<LensPosition>) -> LensPosition?,
    private var configuration: CameraConfiguration,
    private val logger: Logger,
    private val errorListener: CameraErrorListener?
) {
    /** What one lens of the device offers. */
    private class Capabilities(
        val flash: List<Flash>,
        val focus: List<FocusMode>,
        val pictureResolutions: List<Resolution>,
        val fpsRanges: List<FpsRange>
    )

    private val lenses: Map<LensPosition, Capabilities> = linkedMapOf(
        LensPosition.Back to Capabilities(
            listOf(Flash.Off, Flash.On, Flash.Auto, Flash.AutoRedEye, Flash.Torch),
            listOf(FocusMode.Auto, FocusMode.ContinuousFocusPicture, FocusMode.ContinuousFocusVideo, FocusMode.Fixed),
            listOf(Resolution(1920, 1080), Resolution(1600, 1200), Resolution(1280, 720), Resolution(640, 480)),
            listOf(FpsRange(15000, 30000), FpsRange(30000, 30000))
        ),
        LensPosition.Front to Capabilities(
            listOf(Flash.Off),
            listOf(FocusMode.Fixed),
            listOf(Resolution(1280, 720), Resolution(640, 480)),
            listOf(FpsRange(15000, 30000))
        )
    )

    private var started = false
    private var activeLens: LensPosition? = null
    private var flash: Flash? = null
    private var focusMode: FocusMode? = null
    private var zoom = 0f

    fun isAvailable(selector: (Iterable<LensPosition>) -> LensPosition?): Boolean = selector(lenses.keys) != null

    /**
     * Runs at once on the calling thread with no camera behind it, whereas Fotoapparat starts the
     * camera asynchronously on its own thread.
     */
    fun start() {
        if (started) return
        val lens = lensPosition(lenses.keys)
        if (lens == null) {
            errorListener?.onError(CameraException("No camera matches the lens selector"))
            return
        }
        activeLens = lens
        started = true
        apply(configuration)
        logger.log("Camera started on $lens")
    }

    fun stop() {
        if (!started) return
        started = false
        activeLens = null
        logger.log("Camera stopped")
    }

    fun switchTo(lensPosition: (Iterable<LensPosition>) -> LensPosition?, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        this.configuration = cameraConfiguration
        if (started) {
            stop()
            start()
        }
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        configuration = configuration.copy(
            flashMode = newConfiguration.flashMode ?: configuration.flashMode,
            focusMode = newConfiguration.focusMode ?: configuration.focusMode
        )
        if (started) apply(newConfiguration)
    }

    /** Zoom from 0 (none) to 1 (the most the lens has). */
    fun setZoom(zoomLevel: Float) {
        if (zoomLevel !in 0f..1f) {
            errorListener?.onError(CameraException("Zoom level must be between 0 and 1: $zoomLevel"))
            return
        }
        // The level is only stored and nothing here reads it, so photos are the same at any zoom,
        // unlike Fotoapparat, which sets the zoom on the camera.
        zoom = zoomLevel
    }

    fun takePicture(): PhotoResult {
        val lens = activeLens
        if (!started || lens == null) {
            return PhotoResult(null)
        }
        val capabilities = lenses.getValue(lens)
        val size = configuration.pictureResolution?.invoke(capabilities.pictureResolutions)
            ?: capabilities.pictureResolutions.first()
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(if (flash == Flash.On || flash == Flash.Torch) Color.WHITE else Color.GRAY)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, configuration.jpegQuality?.invoke((0..100).toList()) ?: 90, out)
        bitmap.recycle()
        logger.log("Photo taken at $size")
        return PhotoResult(Photo(out.toByteArray(), size, 0))
    }

    /**
     * Only flash, focus and preview resolution are applied, the last picked from the picture
     * resolutions; the fps range, exposure, anti-banding and sensitivity selectors are ignored,
     * whereas Fotoapparat sets them on the camera.
     */
    private fun apply(update: Configuration) {
        val capabilities = lenses.getValue(activeLens ?: return)
        update.flashMode?.let { flash = it(capabilities.flash) }
        update.focusMode?.let { focusMode = it(capabilities.focus) }
        val preview = update.previewResolution?.invoke(capabilities.pictureResolutions)
        if (preview != null) view?.setPreview(preview, scaleType)
    }

    class FotoapparatBuilder internal constructor(private val context: Context) {
        private var view: CameraView? = null
        private var scaleType: ScaleType = ScaleType.CenterCrop
        private var lensPosition: (Iterable<LensPosition>) -> LensPosition? = back()
        private var configuration: CameraConfiguration = CameraConfiguration.default()
        private var logger: Logger = none()
        private var errorListener: CameraErrorListener? = null

        fun into(view: CameraView) = apply { this.view = view }
        fun previewScaleType(scaleType: ScaleType) = apply { this.scaleType = scaleType }
        fun lensPosition(selector: (Iterable<LensPosition>) -> LensPosition?) = apply { lensPosition = selector }
        fun cameraConfiguration(configuration: CameraConfiguration) = apply { this.configuration = configuration }
        fun logger(logger: Logger) = apply { this.logger = logger }
        fun cameraErrorCallback(callback: CameraErrorListener) = apply { errorListener = callback }

        fun build(): Fotoapparat = Fotoapparat(context, view, scaleType, lensPosition, configuration, logger, errorListener)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): FotoapparatBuilder = FotoapparatBuilder(context)
    }
}
