/* Stand-in for Fotoapparat's preview fps selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

import io.fotoapparat.parameter.FpsRange

private val byMaxThenMin = compareBy<FpsRange>({ it.max }, { it.min })

fun highestFixedFps(): (Iterable<FpsRange>) -> FpsRange? = { ranges -> ranges.filter { it.isFixed }.maxWithOrNull(byMaxThenMin) }

fun highestFps(): (Iterable<FpsRange>) -> FpsRange? = { ranges -> ranges.maxWithOrNull(byMaxThenMin) }

fun lowestFixedFps(): (Iterable<FpsRange>) -> FpsRange? = { ranges -> ranges.filter { it.isFixed }.minWithOrNull(byMaxThenMin) }

fun lowestFps(): (Iterable<FpsRange>) -> FpsRange? = { ranges -> ranges.minWithOrNull(byMaxThenMin) }
