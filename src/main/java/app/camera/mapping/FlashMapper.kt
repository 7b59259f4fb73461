/*
 * Maps each Fotoapparat flash mode to a text name and back; names are matched exactly, case
 * included, and unknown ones yield null.
 */
package app.camera.mapping

import io.fotoapparat.parameter.Flash

fun Flash.toName(): String = when (this) {
    Flash.Auto -> "auto"
    Flash.AutoRedEye -> "red-eye"
    Flash.On -> "on"
    Flash.Torch -> "torch"
    Flash.Off -> "off"
}

fun flashFromName(name: String): Flash? = when (name) {
    "auto"    -> Flash.Auto
    "red-eye" -> Flash.AutoRedEye
    "on"      -> Flash.On
    "torch"   -> Flash.Torch
    "off"     -> Flash.Off
    else      -> null
}
