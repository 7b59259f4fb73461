/* Stand-in for Fotoapparat's resolution selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution

fun highestResolution(): (Iterable<Resolution>) -> Resolution? = { it.maxByOrNull(Resolution::area) }

fun lowestResolution(): (Iterable<Resolution>) -> Resolution? = { it.minByOrNull(Resolution::area) }
