/* Stand-in for Fotoapparat's ISO selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

fun highestSensorSensitivity(): (Iterable<Int>) -> Int? = { it.maxOrNull() }

fun lowestSensorSensitivity(): (Iterable<Int>) -> Int? = { it.minOrNull() }

fun manualSensorSensitivity(iso: Int): (Iterable<Int>) -> Int? = single(iso)
