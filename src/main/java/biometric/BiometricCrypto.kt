/*
 * Encrypts and decrypts UTF-8 strings with AES/CBC/PKCS7 keys kept in the Android Keystore, and
 * reports whether strong biometrics can be used on the device. Key generation, key lookup and
 * cipher creation are private steps. getEncryptCipher generates a fresh key under an alias and
 * returns a cipher in encrypt mode. getDecryptCipher looks the key up again and needs the IV that
 * the encrypting cipher produced. encrypt and decrypt then each run a single doFinal on a cipher
 * prepared this way.
 */
package biometric

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import androidx.biometric.BiometricManager
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

object BiometricCrypto {

    private const val LOG_TAG = "APPatientDebug BiometricUtils"

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        InvalidAlgorithmParameterException::class
    )
    /**
     * Generates an AES key inside AndroidKeyStore for encryption and decryption with CBC and PKCS7
     * padding, so the key material stays in the keystore. One flag drives two settings. When true,
     * using the key requires user authentication and the key is voided when a new biometric is
     * enrolled. When false, neither applies. Generating under an alias that already exists
     * replaces the old key, so anything encrypted with the old key can no longer be decrypted.
     */
    private fun generateKey(keyAlias: String, invalidatedByBiometricEnrollment: Boolean): SecretKey {
        // This value is the generation spec that init receives below, not a key store.
        val keyStore = KeyGenParameterSpec.Builder(
            keyAlias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationRequired(invalidatedByBiometricEnrollment)
            .setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
            .build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(keyStore)
        return keyGenerator.generateKey()
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun createCipher(): Cipher {
        // The transformation has to match the block mode and padding allowed on the key in
        // generateKey, or the keystore rejects the key at init.
        return Cipher.getInstance("AES/CBC/PKCS7Padding")
    }

    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * load(null) must run before the AndroidKeyStore can be read. The safe cast returns null both
     * when the alias has no entry and when the entry is not a secret key.
     */
    private fun getKey(keyAlias: String): SecretKey? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        return keyStore.getKey(keyAlias, null) as? SecretKey
    }

    /**
     * Only BIOMETRIC_SUCCESS yields true. Every other status, listed or not, yields false, and the
     * listed ones are logged at error level.
     */
    @JvmStatic
    fun isBiometricAvailable(context: Context): Boolean {
        val biometricManager = BiometricManager.from(context)
        return when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d(LOG_TAG, "App can authenticate using biometrics.")
                true
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e(LOG_TAG, "No biometric features available on this device.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e(LOG_TAG, "Biometric features are currently unavailable.")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e(LOG_TAG, "No biometric is enrolled")
                false
            }
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                Log.e(LOG_TAG, "BIOMETRIC_STATUS_UNKNOWN")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                Log.e(LOG_TAG, "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED")
                false
            }
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED-> {
                Log.e(LOG_TAG, "BIOMETRIC_ERROR_UNSUPPORTED")
                false
            }
            else -> false
        }

    }

    /**
     * Any exception from doFinal becomes null, including a padding failure caused by a wrong key,
     * so callers cannot tell apart the reasons decryption failed.
     */
    fun decrypt(encryptedData: ByteArray, cipher: Cipher): String? {
        return try {
            val decodeResult = cipher.doFinal(encryptedData)
            String(decodeResult, Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike decrypt, failures here reach the caller. The cipher must already be in encrypt mode,
     * and its IV, produced at init, has to be stored with the output for decryption to work.
     */
    fun encrypt(plainData: String, cipher: Cipher): ByteArray {
        return cipher.doFinal(plainData.toByteArray(Charsets.UTF_8))
    }

    /**
     * Needs the exact IV reported by the encrypting cipher; with a different IV, CBC corrupts the
     * first block of plaintext.
     */
    fun getDecryptCipher(keyAlias: String, initializationVector: ByteArray): Cipher? {
        // Failures while creating the cipher or reading the keystore happen outside the try, so
        // they propagate instead of returning null.
        val cipher = createCipher()
        val key = getKey(keyAlias)
        // An invalidated or missing key yields no cipher
        return try {
            val ivSpec = IvParameterSpec(initializationVector)
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
            cipher
        } catch (e: InvalidKeyException) {
            null
        }
    }

    /**
     * Each call generates a new key, so data encrypted earlier under the same alias becomes
     * undecryptable. The returned cipher carries a new random IV in its iv property.
     */
    fun getEncryptCipher(keyAlias: String, invalidatedByBiometricEnrollment: Boolean): Cipher {
        val cipher = createCipher()
        cipher.init(
            Cipher.ENCRYPT_MODE, generateKey(
                keyAlias,
                invalidatedByBiometricEnrollment
            )
        )
        return cipher
    }
}
