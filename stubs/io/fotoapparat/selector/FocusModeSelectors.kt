/* Stand-in for Fotoapparat's focus selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

import io.fotoapparat.parameter.FocusMode

fun autoFocus(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Auto)

fun continuousFocusPicture(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.ContinuousFocusPicture)

fun continuousFocusVideo(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.ContinuousFocusVideo)

fun edof(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Edof)

fun fixed(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Fixed)

fun infinity(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Infinity)

fun macro(): (Iterable<FocusMode>) -> FocusMode? = single(FocusMode.Macro)
