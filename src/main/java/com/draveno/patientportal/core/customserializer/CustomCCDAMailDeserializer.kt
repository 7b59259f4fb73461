/*
 * Gson deserializer that turns a JSON array into a CCDAMailList, converting each element into a
 * CCDAMessage. A null input yields an empty list instead of null.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.melvovel.CCDAMailList
import com.draveno.patientportal.core.model.melvovel.CCDAMessage

import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Deserializes a JSON array of CCDA messages into a CCDAMailList
 */
class CustomCCDAMailDeserializer : JsonDeserializer<CCDAMailList> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CCDAMailList {
        val listMails = CCDAMailList(ArrayList())

        // asJsonArray throws IllegalStateException when the element is an object or primitive;
        // only a null json falls through to the empty array.
        var jsonArray = json?.asJsonArray
        if (jsonArray == null) {
            jsonArray = JsonArray()
        }

        // A new plain Gson is used instead of the context, so adapters registered on the calling
        // Gson do not apply to the elements.
        val gson = Gson()

        if (jsonArray.size() > 0) {
            for (mainMessage in jsonArray) {
                val message: CCDAMessage = gson.fromJson(mainMessage, CCDAMessage::class.java)
                listMails.listMessages.add(message)
            }
        }

        return listMails
    }
}
