/*
 * Converts Fotoapparat anti-banding modes to lowercase text names and back; the reverse lookup
 * returns null for any name outside the four it recognises.
 */
package app.camera.mapping

import io.fotoapparat.parameter.AntiBandingMode

fun AntiBandingMode.toName(): String = when (this) {
    AntiBandingMode.Auto -> "auto"
    AntiBandingMode.HZ50 -> "50hz"
    AntiBandingMode.HZ60 -> "60hz"
    AntiBandingMode.None -> "off"
}

fun antiBandingFromName(name: String): AntiBandingMode? = when (name) {
    "auto" -> AntiBandingMode.Auto
    "50hz" -> AntiBandingMode.HZ50
    "60hz" -> AntiBandingMode.HZ60
    "off"  -> AntiBandingMode.None
    else   -> null
}
