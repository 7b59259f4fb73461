package app.camera.mapping

import io.fotoapparat.parameter.b_2

/**
 * Keep in step with flashFromName below.
 */
fun b_2.toName(): String = when (this) {
    b_2.a_2 -> "auto"
    b_2.b_3 -> "red-eye"
    b_2.d_2 -> "on"
    b_2.e_2 -> "torch"
    b_2.c_2 -> "off"
}

/**
 * Exact, case-sensitive match; unknown names return null.
 */
fun flashFromName(name: String): b_2? = when (name) {
    "auto"    -> b_2.a_2
    "red-eye" -> b_2.b_3
    "on"      -> b_2.d_2
    "torch"   -> b_2.e_2
    "off"     -> b_2.c_2
    else      -> null
}
