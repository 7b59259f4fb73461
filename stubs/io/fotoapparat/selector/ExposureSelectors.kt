/* Stand-in for Fotoapparat's exposure compensation selector (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

fun manualExposure(exposure: Int): (Iterable<Int>) -> Int? = single(exposure)
