/*
 * Holds the camera settings as selector functions, each defaulting to a library selector, and
 * offers a copy-based builder for changing a few of them. The builder starts from
 * defaultConfiguration and replaces its held instance with a data-class copy on each setter, so
 * build returns an immutable value and later setter calls never change an instance already built.
 */
package camera.config


internal data class CameraConfiguration(
    override val flashMode: Function1<*, *>? = io.fotoapparat.selector.off(),
    override val focusMode: Function1<*, *>? = io.fotoapparat.selector.firstAvailable(
        io.fotoapparat.selector.continuousFocusPicture(),
        io.fotoapparat.selector.autoFocus(),
        io.fotoapparat.selector.continuousFocusVideo(),
        io.fotoapparat.selector.edof()
    ),
    val jpegQuality: Function1<*, *>? = io.fotoapparat.selector.manualJpegQuality(90),
    override val exposureCompensation: Function1<*, *>? = io.fotoapparat.selector.manualExposure(0),
    override val frameProcessor: Function1<*, *>? = null,
    override val previewFpsRange: Function1<*, *>? = io.fotoapparat.selector.highestFps(),
    val antiBandingMode: Function1<*, *>? = io.fotoapparat.selector.firstAvailable(
        io.fotoapparat.selector.auto(),
        io.fotoapparat.selector.hz50(),
        io.fotoapparat.selector.hz60(),
        io.fotoapparat.selector.none()
    ),
    override val sensorSensitivity: Function1<*, *>? = null,
    override val pictureResolution: Function1<*, *>? = io.fotoapparat.selector.highestResolution(),
    override val previewResolution: Function1<*, *>? = io.fotoapparat.selector.highestResolution()


) : CameraConfigurationSettings {

    companion object {

        fun defaultConfiguration() = CameraConfiguration()

        @JvmStatic
        fun builder(): CameraConfiguration.Builder {
            return CameraConfiguration.Builder()
        }
    }

    internal class Builder {

        /**
         * Only flash, focus, picture resolution, preview fps range and sensor sensitivity have
         * setters; jpeg quality, exposure, anti-banding, frame processor and preview resolution
         * keep their constructor defaults when built here.
         */
        private var cameraConfiguration: CameraConfiguration = CameraConfiguration.defaultConfiguration()

        fun build() = cameraConfiguration

        fun flashMode(flashMode: Function1<*, *>?) =
            apply { cameraConfiguration = cameraConfiguration.copy(flashMode = flashMode) }

        fun focusMode(focusMode: Function1<*, *>?) =
            apply { cameraConfiguration = cameraConfiguration.copy(focusMode = focusMode) }

        fun pictureResolution(resolution: Function1<*, *>?) =
            apply { cameraConfiguration = cameraConfiguration.copy(pictureResolution = resolution) }

        fun previewFpsRange(fps: Function1<*, *>?) =
            apply { cameraConfiguration = cameraConfiguration.copy(previewFpsRange = fps) }

        fun sensorSensitivity(sensitivity: Function1<*, *>?) =
            apply { cameraConfiguration = cameraConfiguration.copy(sensorSensitivity = sensitivity) }
    }
}
