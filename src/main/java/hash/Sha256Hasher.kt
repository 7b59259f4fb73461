/*
 * Computes SHA-256 digests with one shared MessageDigest, which is reset before each use.
 */
package hash

import java.security.MessageDigest

object Sha256Hasher {
    private val digest = MessageDigest.getInstance("SHA-256")

    fun digestBytes(byteArray: ByteArray): ByteArray {
        val messageDigest = digest
        messageDigest.reset()
        messageDigest.update(byteArray)
        return messageDigest.digest()
    }

    /**
     * Each byte becomes two lowercase hex digits, 64 in all; and 0xff maps a negative byte such as
     * -1 to ff.
     */
    fun hashString(string: String): String = digestBytes(string.toByteArray()).joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
