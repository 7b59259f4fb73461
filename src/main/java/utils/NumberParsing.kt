package utils

/**
 * This text as a Long, or [default] when it is not a whole number.
 */
fun String.toLongOrDefault(default: Long): Long = trim().toLongOrNull() ?: default
