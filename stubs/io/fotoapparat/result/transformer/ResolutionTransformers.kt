/* Stand-in for Fotoapparat's resolution transformers (io.fotoapparat.result.transformer), which no registry serves. */
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** Scales both sides by the factor, e.g. 0.3 turns 1000x800 into 300x240. */
fun scaled(scaleFactor: Float): (Resolution) -> Resolution = { input ->
    Resolution((input.width * scaleFactor).toInt(), (input.height * scaleFactor).toInt())
}

fun originalResolution(): (Resolution) -> Resolution = { it }
