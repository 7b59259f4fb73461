package camera.config

/**
 * The camera settings CameraConfiguration and UpdateConfiguration both carry; a null selector
 * leaves that setting as it is.
 */
interface CameraConfigurationSettings {
    val flashMode: Function1<*, *>?
    val focusMode: Function1<*, *>?
    val exposureCompensation: Function1<*, *>?
    val frameProcessor: Function1<*, *>?
    val previewFpsRange: Function1<*, *>?
    val sensorSensitivity: Function1<*, *>?
    val pictureResolution: Function1<*, *>?
    val previewResolution: Function1<*, *>?
}
