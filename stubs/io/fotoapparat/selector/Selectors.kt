/*
 * Stand-in for Fotoapparat's selectors (io.fotoapparat.selector), which no registry serves. A
 * selector picks one value out of what the camera offers, or null when none fits.
 */
package io.fotoapparat.selector

/** The first selector that picks something wins. */
fun <T> firstAvailable(vararg functions: (Iterable<T>) -> T?): (Iterable<T>) -> T? = { available ->
    functions.asSequence().mapNotNull { it(available) }.firstOrNull()
}

/** Picks the value when the camera offers it. */
fun <T> single(value: T): (Iterable<T>) -> T? = { available -> available.firstOrNull { it == value } }

/** Picks nothing. */
fun <T> nothing(): (Iterable<T>) -> T? = { null }

/** Runs the selector over the values that pass the predicate. */
fun <T> filtered(selector: (Iterable<T>) -> T?, predicate: (T) -> Boolean): (Iterable<T>) -> T? = { available ->
    selector(available.filter(predicate))
}
