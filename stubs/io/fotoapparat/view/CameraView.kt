/*
 * Stand-in for Fotoapparat's CameraView (io.fotoapparat.view), which no registry serves: the
 * layout widget the preview is shown in. The camera is a device, so it shows no frames; it keeps
 * the preview's resolution and scale type.
 */
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType

class CameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var previewResolution: Resolution? = null
        private set
    var scaleType: ScaleType = ScaleType.CenterCrop
        private set

    fun setPreview(resolution: Resolution?, scaleType: ScaleType) {
        previewResolution = resolution
        this.scaleType = scaleType
        requestLayout()
    }
}
