/*
 * Stand-in for Fotoapparat's camera parameters (io.fotoapparat.parameter), which no registry
 * serves: lens positions, flash, focus and anti-banding modes, resolutions, fps ranges, scale types.
 */
package io.fotoapparat.parameter

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()
    object External : LensPosition()
}

sealed class Flash {
    object Auto : Flash()
    object AutoRedEye : Flash()
    object Off : Flash()
    object On : Flash()
    object Torch : Flash()
}

sealed class FocusMode {
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
    object ContinuousFocusVideo : FocusMode()
    object Edof : FocusMode()
    object Fixed : FocusMode()
    object Infinity : FocusMode()
    object Macro : FocusMode()
}

sealed class AntiBandingMode {
    object Auto : AntiBandingMode()
    object HZ50 : AntiBandingMode()
    object HZ60 : AntiBandingMode()
    object None : AntiBandingMode()
}

data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
    val aspectRatio: Float get() = if (height == 0) Float.NaN else width.toFloat() / height
}

/** Frames per second times 1000, as the camera reports them. */
data class FpsRange(val min: Int, val max: Int) {
    val isFixed: Boolean get() = min == max
}

enum class ScaleType {
    CenterCrop,
    CenterInside
}
