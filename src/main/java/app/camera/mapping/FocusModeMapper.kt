/*
 * Translates Fotoapparat focus modes to hyphenated text names and back. The two functions must
 * stay in step: each name toName produces parses back to the same mode, so adding a mode means
 * editing both, and unmatched names return null.
 */
package app.camera.mapping

import io.fotoapparat.parameter.FocusMode

fun FocusMode.toName(): String = when (this) {
    FocusMode.Auto   -> "auto"
    FocusMode.ContinuousFocusPicture   -> "continuous-picture"
    FocusMode.ContinuousFocusVideo   -> "continuous-video"
    FocusMode.Edof   -> "edof"
    FocusMode.Fixed   -> "fixed"
    FocusMode.Infinity   -> "infinity"
    FocusMode.Macro   -> "macro"
}

fun focusModeFromName(name: String): FocusMode? = when (name) {
    "auto"                -> FocusMode.Auto
    "continuous-picture"  -> FocusMode.ContinuousFocusPicture
    "continuous-video"    -> FocusMode.ContinuousFocusVideo
    "edof"                -> FocusMode.Edof
    "fixed"               -> FocusMode.Fixed
    "infinity"            -> FocusMode.Infinity
    "macro"               -> FocusMode.Macro
    else                  -> null
}
