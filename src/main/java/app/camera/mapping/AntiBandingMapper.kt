package app.camera.mapping

import io.fotoapparat.parameter.a_2

/**
 * Names must match antiBandingFromName below so values round-trip.
 */
fun a_2.toName(): String = when (this) {
    a_2.a_3 -> "auto"
    a_2.b_2 -> "50hz"
    a_2.c_2 -> "60hz"
    a_2.d_2 -> "off"
}

/**
 * Exact match only; anything else returns null.
 */
fun antiBandingFromName(name: String): a_2? = when (name) {
    "auto" -> a_2.a_3
    "50hz" -> a_2.b_2
    "60hz" -> a_2.c_2
    "off"  -> a_2.d_2
    else   -> null
}
