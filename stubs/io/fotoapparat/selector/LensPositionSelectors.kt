/* Stand-in for Fotoapparat's lens selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

import io.fotoapparat.parameter.LensPosition

fun back(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.Back)

fun external(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.External)

fun front(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.Front)
