/*
 * Carries a partial set of camera settings in which every selector defaults to null, unlike the
 * filled-in defaults of CameraConfiguration; its builder copies the held value on each setter and
 * exposes only flash mode, so other fields stay null unless set through the constructor or copy.
 */
package camera.config

data class UpdateConfiguration(
    override val flashMode: Function1<*, *>? = null,
    override val focusMode: Function1<*, *>? = null,
    val jpegQuality: Function1<*, *>? = null,
    override val exposureCompensation: Function1<*, *>? = null,
    override val frameProcessor: Function1<*, *>? = null,
    override val previewFpsRange: Function1<*, *>? = null,
    val antiBandingMode: Function1<*, *>? = null,
    override val sensorSensitivity: Function1<*, *>? = null,
    override val previewResolution: Function1<*, *>? = null,
    override val pictureResolution: Function1<*, *>? = null

) : CameraConfigurationSettings {
    companion object {
        @JvmStatic
        fun builder() = UpdateConfiguration.Builder()
    }

    class Builder {

        private var updateConfig = UpdateConfiguration()

        fun build() = updateConfig

        fun flashMode(flashMode: Function1<*, *>?) =
            apply { updateConfig = updateConfig.copy(flashMode = flashMode) }
    }
}
