package app.utils

import utils.toLongOrDefault

/**
 * [value] as a Long, or [default] when it is null or not a whole number.
 */
fun parseLongOrDefault(value: String?, default: Long): Long = value?.toLongOrDefault(default) ?: default
