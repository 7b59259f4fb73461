/*
 * Keeps login credentials encrypted in preferences under two keystore aliases and reads them back.
 * The key for the first alias needs no authentication. storeCredentials encrypts with it,
 * loadCredentials decrypts with it, and isBiometricLoginAvailable checks that its data exists. The
 * key for the second alias only works after user authentication, for which createPromptInfo builds
 * strong-biometric prompt settings. createEncryptCipher feeds saveCredentials, and
 * getDecryptCipher rebuilds a cipher from the stored IV for decryptStoredCredentials. Each stored
 * value is a Gson-serialized wrapper holding ciphertext and IV.
 */
package biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.google.gson.Gson
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.LoginPreferences
import com.draveno.patientportal.features.biometric.model.EncryptedDataWrapper
import com.draveno.patientportal.features.biometric.model.LoginCredentials
import javax.crypto.Cipher

object BiometricLoginHelper {

    private const val KEY_NAME_BIOMETRIC = "ModMedLoginBiometricSecretKey"
    private const val KEY_NAME_USER_DATA = "ModMedLoginCredentialsSecretKey"
    /**
     * Stored credentials are three fields joined by one space. They are split into at most three
     * parts, so a space in the last field, the password, stays in it.
     */
    private const val DATA_SEPARATOR = " "
    private const val STORED_DATA_SIZE = 3

    /**
     * Falls back to the enable-login string when no title is given. The negative button text is
     * set because BiometricPrompt requires one when device credentials are not allowed.
     */
    @JvmStatic
    fun createPromptInfo(
        context: Context,
        title: String? = null
    ): BiometricPrompt.PromptInfo {
        val promptInfoBuilder = BiometricPrompt.PromptInfo.Builder()
        val promptTitle = title ?: context.getString(R.string.enable_biometric_login)
        return promptInfoBuilder
            .setTitle(promptTitle)
            .setNegativeButtonText(context.getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }

    /**
     * Turns off the flag and drops the biometric ciphertext but keeps the plain-alias credentials,
     * so isBiometricLoginAvailable can still report true afterwards.
     */
    @JvmStatic
    fun disableBiometricLogin(context: Context) {
        LoginPreferences.setBiometricEnabled(context, false)
        LoginPreferences.setBiometricCredentials(context, null)
    }

    /**
     * Returns null when nothing is stored, or when the biometric key is missing or invalidated,
     * for example after a new biometric enrollment.
     */
    @JvmStatic
    fun getDecryptCipher(context: Context): Cipher? {
        val iv = getStoredInitializationVector(context)
        return if (iv != null) {
            BiometricCrypto.getDecryptCipher(KEY_NAME_BIOMETRIC, iv)
        } else {
            null
        }
    }

    @JvmStatic
    fun createEncryptCipher(): Cipher {
        // Passing true ties the key to user authentication and to the current biometric
        // enrollment. Because each call replaces the key, previously saved biometric credentials
        // can no longer be decrypted and must be saved again.
        return BiometricCrypto.getEncryptCipher(KEY_NAME_BIOMETRIC, true)
    }

    /**
     * Reads only the IV from the stored JSON and decrypts nothing. Gson throws on malformed JSON
     * rather than returning null.
     */
    @JvmStatic
    fun getStoredInitializationVector(context: Context): ByteArray? {
        val storedCredentials = LoginPreferences.getBiometricCredentials(context)
        return storedCredentials?.let {
            val encryptedDataWrapper = Gson().fromJson(it, EncryptedDataWrapper::class.java)
            encryptedDataWrapper.initializationVector
        }
    }

    /**
     * Yields null when biometric login is off or nothing is stored, even if the cipher is valid,
     * and also when decryption fails.
     */
    @JvmStatic
    fun decryptStoredCredentials (cipher: Cipher, context: Context): LoginCredentials? {
        val isBiometricEnabled = LoginPreferences.isBiometricEnabled(context)
        val storedCredentials = LoginPreferences.getBiometricCredentials(context)
        val credentials: LoginCredentials? = if (isBiometricEnabled && storedCredentials != null) {
            val encryptedDataWrapper = Gson().fromJson(storedCredentials, EncryptedDataWrapper::class.java)
            val decryptedCredentials = BiometricCrypto.decrypt(
                encryptedDataWrapper.encryptedData,
                cipher
            )
            // For example, a decrypted "a b" splits into two parts and gives null, while "a b c"
            // gives three fields.
            val credentialsList = decryptedCredentials?.split(DATA_SEPARATOR, limit = STORED_DATA_SIZE)
            if (credentialsList?.size == STORED_DATA_SIZE) {
                LoginCredentials(
                    credentialsList[0],
                    credentialsList[1],
                    credentialsList[2]
                )
            } else {
                null
            }
        } else {
            null
        }
        return credentials
    }

    /**
     * Parses the same way as decryptStoredCredentials but uses the plain alias. Here the cipher is
     * built without any prompt, since that key needs no authentication.
     */
    @JvmStatic
    fun loadCredentials(context: Context): LoginCredentials? {
        val storedCredentials = LoginPreferences.getLoginCredentials(context)
        val credentials: LoginCredentials? = if (storedCredentials != null) {
            val encryptedDataWrapper = Gson().fromJson(storedCredentials, EncryptedDataWrapper::class.java)
            val cipher = BiometricCrypto.getDecryptCipher(
                KEY_NAME_USER_DATA,
                encryptedDataWrapper.initializationVector
            )
            if (cipher != null) {
                val decryptedCredentials = BiometricCrypto.decrypt(
                    encryptedDataWrapper.encryptedData,
                    cipher
                )
                val credentialsList = decryptedCredentials?.split(DATA_SEPARATOR, limit = STORED_DATA_SIZE)
                if (credentialsList?.size == STORED_DATA_SIZE) {
                    LoginCredentials(
                        credentialsList[0],
                        credentialsList[1],
                        credentialsList[2]
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        return credentials
    }

    @JvmStatic
    fun isBiometricLoginEnabled(): Boolean {
        // Uses the application context from EMAApplication and reports false when that is null.
        val context = EMAApplication.getAppContext()
        return if (context != null) {
            LoginPreferences.isBiometricEnabled(context)
        } else {
            false
        }
    }

    /**
     * Requires both strong biometrics on the device and credentials saved by storeCredentials.
     * Whether biometric login is switched on is not checked here.
     */
    @JvmStatic
    fun isBiometricLoginAvailable(context: Context): Boolean {
        return BiometricCrypto.isBiometricAvailable(context) &&
                LoginPreferences.getLoginCredentials(context) != null
    }

    /**
     * Unlike disableBiometricLogin, this also removes the plain-alias credentials, so
     * isBiometricLoginAvailable turns false. It does nothing when there is no application context,
     * and the keystore keys stay in place.
     */
    @JvmStatic
    fun clearBiometricLogin() {
        val context = EMAApplication.getAppContext()
        if (context != null) {
            LoginPreferences.setBiometricEnabled(context, false)
            LoginPreferences.setBiometricCredentials(context, null)
            LoginPreferences.setLoginCredentials(context, null)
        }
    }

    /**
     * The cipher must come from createEncryptCipher and already be authenticated, otherwise
     * encrypt throws. Its iv, set at init, is saved with the ciphertext so getDecryptCipher can
     * rebuild a matching cipher. Any earlier biometric ciphertext is overwritten.
     */
    @JvmStatic
    fun saveCredentials(
        loginCredentials: LoginCredentials,
        cipher: Cipher,
        context: Context
    ) {
        val userData = loginCredentials.asString(DATA_SEPARATOR)
        val encryptedUserData = BiometricCrypto.encrypt(userData, cipher)
        val encryptedDataWrapper = EncryptedDataWrapper(
            encryptedUserData,
            cipher.iv
        )
        LoginPreferences.setBiometricCredentials(context, Gson().toJson(encryptedDataWrapper))
    }

    @JvmStatic
    fun storeCredentials(
        loginCredentials: LoginCredentials
    ) {
        val context = EMAApplication.getAppContext()
        if (context != null) {
            // Passing false gives a key that needs no authentication and survives enrollment
            // changes. A new key is generated on every call and the stored value is replaced right
            // after, so key and data stay in step.
            val cipher = BiometricCrypto.getEncryptCipher(KEY_NAME_USER_DATA, false)
            val userData = loginCredentials.asString(DATA_SEPARATOR)
            val encryptedUserData = BiometricCrypto.encrypt(userData, cipher)
            val encryptedDataWrapper = EncryptedDataWrapper(
                encryptedUserData,
                cipher.iv
            )
            LoginPreferences.setLoginCredentials(context, Gson().toJson(encryptedDataWrapper))
        }
    }
}
