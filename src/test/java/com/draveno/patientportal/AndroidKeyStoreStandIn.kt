/*
 * Registers a JCA provider named AndroidKeyStore whose AES key generator and key store share one
 * in-memory map keyed by alias, so code that makes and looks up keystore keys runs on the plain
 * JVM. The generator reads the alias from the KeyGenParameterSpec given to init, makes an ordinary
 * 256-bit AES key and files it under that alias. The key store reads, lists, counts and deletes
 * entries in the same map. Keys last only as long as the process; load and store do nothing.
 */
package com.draveno.patientportal

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android Keystore, which the JVM under Robolectric lacks: the
 * "AndroidKeyStore" provider's AES key generator and key store, holding the keys in memory under
 * their aliases. Sign-in stores the credentials encrypted with such a key.
 */
object AndroidKeyStoreStandIn {
    /**
     * Kept outside the classes because the JCA makes a new generator or key store object for each
     * getInstance, and all of them must see the same keys.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    /** Each Robolectric sandbox loads its own KeyGenParameterSpec: the provider is made anew in the current one. */
    fun install() {
        // Removing first lets install run again, since addProvider ignores a provider whose name
        // is already registered.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory Android Keystore") {
        init {
            // Registered by class name, so the JCA builds these classes by reflection and they
            // need public no-argument constructors.
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
            put("KeyStore.AndroidKeyStore", InMemoryKeyStore::class.java.name)
        }
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec fails here with a ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * Delegates to the JVM's AES generator, then stores the key so the key store's getKey
         * finds it under the alias.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { keys[alias] = it }
    }

    class InMemoryKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored; an alias never stored returns null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String?): Certificate? = null
        override fun engineGetCreationDate(alias: String?): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        /**
         * Every entry is a key entry; certificate entries are refused, so none exist.
         */
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String?) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
