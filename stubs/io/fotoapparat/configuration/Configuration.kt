/*
 * Stand-in for Fotoapparat's camera configuration (io.fotoapparat.configuration), which no
 * registry serves: which selectors the camera applies; UpdateConfiguration changes some of them on
 * a running camera.
 */
package io.fotoapparat.configuration

import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.manualExposure
import io.fotoapparat.selector.manualJpegQuality
import io.fotoapparat.selector.none
import io.fotoapparat.selector.off

/**
 * Carries no frame processor, unlike Fotoapparat's Configuration, which also holds one.
 */
interface Configuration {
    val flashMode: ((Iterable<Flash>) -> Flash?)?
    val focusMode: ((Iterable<FocusMode>) -> FocusMode?)?
    val jpegQuality: ((Iterable<Int>) -> Int?)?
    val exposureCompensation: ((Iterable<Int>) -> Int?)?
    val previewFpsRange: ((Iterable<FpsRange>) -> FpsRange?)?
    val antiBandingMode: ((Iterable<AntiBandingMode>) -> AntiBandingMode?)?
    val sensorSensitivity: ((Iterable<Int>) -> Int?)?
    val pictureResolution: ((Iterable<Resolution>) -> Resolution?)?
    val previewResolution: ((Iterable<Resolution>) -> Resolution?)?
}

data class CameraConfiguration(
    override val flashMode: ((Iterable<Flash>) -> Flash?)? = off(),
    override val focusMode: ((Iterable<FocusMode>) -> FocusMode?)? = firstAvailable(continuousFocusPicture(), autoFocus(), fixed()),
    override val jpegQuality: ((Iterable<Int>) -> Int?)? = manualJpegQuality(90),
    override val exposureCompensation: ((Iterable<Int>) -> Int?)? = manualExposure(0),
    override val previewFpsRange: ((Iterable<FpsRange>) -> FpsRange?)? = highestFps(),
    override val antiBandingMode: ((Iterable<AntiBandingMode>) -> AntiBandingMode?)? = firstAvailable(auto(), hz50(), hz60(), none()),
    override val sensorSensitivity: ((Iterable<Int>) -> Int?)? = null,
    override val pictureResolution: ((Iterable<Resolution>) -> Resolution?)? = highestResolution(),
    override val previewResolution: ((Iterable<Resolution>) -> Resolution?)? = highestResolution()
) : Configuration {

    /**
     * Offers no setters for exposure compensation or anti-banding, which Fotoapparat's builder
     * has.
     */
    class Builder {
        private var configuration = CameraConfiguration()

        fun flashMode(selector: (Iterable<Flash>) -> Flash?) = apply { configuration = configuration.copy(flashMode = selector) }
        fun focusMode(selector: (Iterable<FocusMode>) -> FocusMode?) = apply { configuration = configuration.copy(focusMode = selector) }
        fun pictureResolution(selector: (Iterable<Resolution>) -> Resolution?) = apply { configuration = configuration.copy(pictureResolution = selector) }
        fun previewResolution(selector: (Iterable<Resolution>) -> Resolution?) = apply { configuration = configuration.copy(previewResolution = selector) }
        fun previewFpsRange(selector: (Iterable<FpsRange>) -> FpsRange?) = apply { configuration = configuration.copy(previewFpsRange = selector) }
        fun sensorSensitivity(selector: (Iterable<Int>) -> Int?) = apply { configuration = configuration.copy(sensorSensitivity = selector) }
        fun jpegQuality(selector: (Iterable<Int>) -> Int?) = apply { configuration = configuration.copy(jpegQuality = selector) }
        fun build(): CameraConfiguration = configuration
    }

    companion object {
        @JvmStatic
        fun default(): CameraConfiguration = CameraConfiguration()

        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Only the selectors set are changed on the running camera. */
data class UpdateConfiguration(
    override val flashMode: ((Iterable<Flash>) -> Flash?)? = null,
    override val focusMode: ((Iterable<FocusMode>) -> FocusMode?)? = null,
    override val jpegQuality: ((Iterable<Int>) -> Int?)? = null,
    override val exposureCompensation: ((Iterable<Int>) -> Int?)? = null,
    override val previewFpsRange: ((Iterable<FpsRange>) -> FpsRange?)? = null,
    override val antiBandingMode: ((Iterable<AntiBandingMode>) -> AntiBandingMode?)? = null,
    override val sensorSensitivity: ((Iterable<Int>) -> Int?)? = null,
    override val pictureResolution: ((Iterable<Resolution>) -> Resolution?)? = null,
    override val previewResolution: ((Iterable<Resolution>) -> Resolution?)? = null
) : Configuration {

    /**
     * Only flash and focus can be set, though the class holds every selector; Fotoapparat's
     * builder sets the others too.
     */
    class Builder {
        private var configuration = UpdateConfiguration()

        fun flashMode(selector: (Iterable<Flash>) -> Flash?) = apply { configuration = configuration.copy(flashMode = selector) }
        fun focusMode(selector: (Iterable<FocusMode>) -> FocusMode?) = apply { configuration = configuration.copy(focusMode = selector) }
        fun build(): UpdateConfiguration = configuration
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
