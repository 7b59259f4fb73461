/* Stand-in for Fotoapparat's flash selectors (io.fotoapparat.selector), which no registry serves. */
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

fun autoFlash(): (Iterable<Flash>) -> Flash? = single(Flash.Auto)

fun autoRedEye(): (Iterable<Flash>) -> Flash? = single(Flash.AutoRedEye)

fun off(): (Iterable<Flash>) -> Flash? = single(Flash.Off)

fun on(): (Iterable<Flash>) -> Flash? = single(Flash.On)

fun torch(): (Iterable<Flash>) -> Flash? = single(Flash.Torch)
