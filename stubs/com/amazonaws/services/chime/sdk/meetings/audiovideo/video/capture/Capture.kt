/*
 * Stand-in for the Amazon Chime SDK's camera capture source (com.amazonaws.services.chime.sdk
 * .meetings.audiovideo.video.capture), which no registry serves. The camera is a device: this
 * source keeps which camera is chosen, whether it runs and the torch, and captures no frames.
 */
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture

import android.content.Context
import com.amazonaws.services.chime.sdk.meetings.analytics.EventAnalyticsController
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger

interface CameraCaptureSource {
    var device: MediaDevice?
    var torchEnabled: Boolean
    val isCapturing: Boolean
    fun start()
    fun stop()
    fun switchCamera()
}

class DefaultSurfaceTextureCaptureSourceFactory(
    val logger: Logger,
    val eglCoreFactory: EglCoreFactory
)

class DefaultCameraCaptureSource(
    private val context: Context,
    private val logger: Logger,
    private val surfaceTextureCaptureSourceFactory: DefaultSurfaceTextureCaptureSourceFactory
) : CameraCaptureSource {
    var eventAnalyticsController: EventAnalyticsController? = null

    override var device: MediaDevice? = FRONT_CAMERA

    private var torch = false

    /** Only the back camera has a torch; setting it on the front camera leaves it off. */
    override var torchEnabled: Boolean
        get() = torch
        set(value) {
            torch = value && device?.type == MediaDeviceType.VIDEO_BACK_CAMERA
        }

    override var isCapturing: Boolean = false
        private set

    override fun start() {
        if (!isCapturing) {
            isCapturing = true
            logger.info(TAG, "Camera capture started on ${device?.label}")
            eventAnalyticsController?.publishEvent("videoInputSelected")
        }
    }

    override fun stop() {
        if (isCapturing) {
            isCapturing = false
            torch = false
            logger.info(TAG, "Camera capture stopped")
        }
    }

    override fun switchCamera() {
        device = if (device?.type == MediaDeviceType.VIDEO_FRONT_CAMERA) BACK_CAMERA else FRONT_CAMERA
        torch = false
    }

    companion object {
        private const val TAG = "DefaultCameraCaptureSource"
        private val FRONT_CAMERA = MediaDevice("Front camera", MediaDeviceType.VIDEO_FRONT_CAMERA)
        private val BACK_CAMERA = MediaDevice("Back camera", MediaDeviceType.VIDEO_BACK_CAMERA)
    }
}
