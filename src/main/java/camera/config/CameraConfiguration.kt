package camera.config

import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt
import io.fotoapparat.selector.ResolutionSelectorsKt
import io.fotoapparat.selector.SelectorsKt

/**
 * A no-argument instance has these defaults. The frameProcessor and sensorSensitivity fields are
 * null. The jpegQuality selector takes 90 and the exposureCompensation selector takes 0.
 */
internal data class CameraConfiguration(
    override val flashMode: Function1<*, *>? = io.fotoapparat.selector.c_2.c(),
    override val focusMode: Function1<*, *>? = SelectorsKt.d(
        io.fotoapparat.selector.d_2.b(),
        io.fotoapparat.selector.d_2.a(),
        io.fotoapparat.selector.d_2.c(),
        io.fotoapparat.selector.d_2.d()
    ),
    val jpegQuality: Function1<*, *>? = io.fotoapparat.selector.e_2.a(90),
    override val exposureCompensation: Function1<*, *>? = io.fotoapparat.selector.b_2.a(0),
    override val frameProcessor: Function1<*, *>? = null,
    override val previewFpsRange: Function1<*, *>? = PreviewFpsRangeSelectorsKt.b(),
    val antiBandingMode: Function1<*, *>? = SelectorsKt.d(
        io.fotoapparat.selector.a_2.a(),
        io.fotoapparat.selector.a_2.b(),
        io.fotoapparat.selector.a_2.c(),
        io.fotoapparat.selector.a_2.d()
    ),
    override val sensorSensitivity: Function1<*, *>? = null,
    override val pictureResolution: Function1<*, *>? = ResolutionSelectorsKt.a(),
    override val previewResolution: Function1<*, *>? = ResolutionSelectorsKt.a()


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
         * Starts from the defaults. Each setter swaps in a copy with one field changed, so fields
         * that are never set keep their defaults. Passing null stores null and does not restore
         * the default.
         */
        private var cameraConfiguration: CameraConfiguration = CameraConfiguration.defaultConfiguration()

        /**
         * Returns the current immutable instance. Later setter calls build new copies, so
         * configurations already returned are unaffected.
         */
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
