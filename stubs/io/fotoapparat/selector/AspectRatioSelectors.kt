/* Stand-in for Fotoapparat's aspect ratio selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution
import kotlin.math.abs

/** Runs the selector over the resolutions within tolerance of the ratio. */
@JvmOverloads
fun aspectRatio(
    aspectRatio: Float,
    selector: (Iterable<Resolution>) -> Resolution?,
    tolerance: Double = 0.0
): (Iterable<Resolution>) -> Resolution? = { available ->
    selector(available.filter { abs(it.aspectRatio - aspectRatio) <= aspectRatio * tolerance + 1e-3 })
}

@JvmOverloads
fun standardRatio(selector: (Iterable<Resolution>) -> Resolution?, tolerance: Double = 0.0) =
    aspectRatio(4f / 3f, selector, tolerance)

@JvmOverloads
fun wideRatio(selector: (Iterable<Resolution>) -> Resolution?, tolerance: Double = 0.0) =
    aspectRatio(16f / 9f, selector, tolerance)
