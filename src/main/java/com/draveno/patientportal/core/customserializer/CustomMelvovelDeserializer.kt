/*
 * Gson deserializer that turns a JSON array into a MessageList, converting each element into a
 * MessageMainProjection. A null input yields an empty list instead of null.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.melvovel.MessageList
import com.draveno.patientportal.core.model.melvovel.MessageMainProjection

import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Deserializes a JSON array of melvovel messages into a MessageList
 */
class CustomMelvovelDeserializer : JsonDeserializer<MessageList> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MessageList {
        val list = MessageList(ArrayList())

        // A null json becomes an empty array, but a non-array element makes asJsonArray throw
        // IllegalStateException.
        var jsonArray = json?.asJsonArray
        if (jsonArray == null) {
            jsonArray = JsonArray()
        }

        // This fresh Gson ignores any type adapters registered on the calling Gson, so each
        // element uses default reflective mapping.
        val gson = Gson()

        if (jsonArray.size() > 0) {
            for (mainMessage in jsonArray) {
                val message: MessageMainProjection = gson.fromJson(mainMessage, MessageMainProjection::class.java)
                list.messages.add(message)
            }
        }

        return list
    }
}
