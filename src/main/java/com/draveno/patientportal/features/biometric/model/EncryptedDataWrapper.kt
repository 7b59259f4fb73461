/*
 * Holds encrypted bytes together with the initialization vector used to encrypt them.
 */
package com.draveno.patientportal.features.biometric.model

data class EncryptedDataWrapper(
  val encryptedData: ByteArray,
  val initializationVector: ByteArray
)
