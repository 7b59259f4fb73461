package com.draveno.patientportal.core.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a date sent either as epoch milliseconds or as text in the API's date format
 * (yyyy-MM-dd'T'HH:mm:ss.SSSZ, the format the app's Gson uses).
 */
class DateTypeDeserializer : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        if (json == null || json.isJsonNull) return null
        val primitive = json.asJsonPrimitive
        if (primitive.isNumber) return Date(primitive.asLong)
        return try {
            SimpleDateFormat(API_DATE_FORMAT, Locale.US).parse(primitive.asString)
        } catch (e: ParseException) {
            throw JsonParseException("Unparseable date: " + primitive.asString, e)
        }
    }

    companion object {
        const val API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    }
}
