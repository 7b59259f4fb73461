/*
 * Formats a Cookie as name=value, leaving out path, domain and secure.
 */
package web

fun Cookie.toHeaderString(): String {
	return name + "=" + value
}
