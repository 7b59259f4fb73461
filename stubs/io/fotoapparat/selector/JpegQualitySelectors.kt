/* Stand-in for Fotoapparat's JPEG quality selector (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

/** Quality 0..100, picked when in range. */
fun manualJpegQuality(quality: Int): (Iterable<Int>) -> Int? = { available -> available.firstOrNull { it == quality } }
