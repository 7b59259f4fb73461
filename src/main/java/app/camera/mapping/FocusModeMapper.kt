package app.camera.mapping

import io.fotoapparat.parameter.c_2

/**
 * Each name must match focusModeFromName below, so converting to a name and back gives the same
 * value.
 */
fun c_2.toName(): String = when (this) {
    c_2.a_2   -> "auto"
    c_2.b_2   -> "continuous-picture"
    c_2.c_3   -> "continuous-video"
    c_2.d_2   -> "edof"
    c_2.e_2   -> "fixed"
    c_2.f_2   -> "infinity"
    c_2.g_2   -> "macro"
}

/**
 * Exact, case-sensitive match; unknown names return null.
 */
fun focusModeFromName(name: String): c_2? = when (name) {
    "auto"                -> c_2.a_2
    "continuous-picture"  -> c_2.b_2
    "continuous-video"    -> c_2.c_3
    "edof"                -> c_2.d_2
    "fixed"               -> c_2.e_2
    "infinity"            -> c_2.f_2
    "macro"               -> c_2.g_2
    else                  -> null
}
