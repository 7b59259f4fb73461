package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Remembers the coordinates a home address was geocoded to, per patient, practice server and
 * address, so the pharmacy map can skip the Geocoding API the next time. A changed address is a
 * new key and so is geocoded again.
 */
object PharmacyLocationStore {

    private const val PREFS_NAME = "pharmacy_home_locations"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun key(patientId: String?, serverAddress: String?, homeAddress: String): String =
        "$serverAddress|$patientId|$homeAddress"

    fun save(context: Context, patientId: String?, serverAddress: String?, homeAddress: String, lat: Double, lng: Double) {
        val key = key(patientId, serverAddress, homeAddress)
        prefs(context).edit()
            .putFloat("$key|lat", lat.toFloat())
            .putFloat("$key|lng", lng.toFloat())
            .apply()
    }

    /**
     * Latitude first, longitude second; null when nothing was saved for this key.
     */
    fun load(context: Context, patientId: String?, serverAddress: String?, homeAddress: String): Pair<Float, Float>? {
        val prefs = prefs(context)
        val key = key(patientId, serverAddress, homeAddress)
        if (!prefs.contains("$key|lat") || !prefs.contains("$key|lng")) return null
        return Pair(prefs.getFloat("$key|lat", 0f), prefs.getFloat("$key|lng", 0f))
    }
}
