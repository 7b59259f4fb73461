/*
 * Turns a JSON element into a JoinMeetingResponse by handing it to a fresh Gson instance with the
 * requested type. If the JSON is malformed, it prints the stack trace and returns a response built
 * with two nulls instead of throwing.
 */
package com.draveno.patientportal.features.chime.data

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import chime.meeting.JoinMeetingResponse
import java.lang.reflect.Type

class JoinMeetingResponseDeserializer : JsonDeserializer<JoinMeetingResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): JoinMeetingResponse {
        return try {
            // A new Gson, rather than the context, does the parsing, so this deserializer is not
            // entered again for the same type.
            Gson().fromJson(json, typeOfT)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            JoinMeetingResponse(null, null) // return empty response
        }
    }
}
