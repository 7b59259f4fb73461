/*
 * Reads the "redirectUrls" member of a JSON object into RedirectUrls. The value may be an array of
 * title/url objects or a single such object, and any other shape, or an absent key, gives an empty
 * list.
 */
package com.draveno.patientportal.core.customserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity
import com.draveno.patientportal.core.model.labresults.RedirectUrls
import java.lang.reflect.Type

class CustomRedirectUrlsDeserializer : JsonDeserializer<RedirectUrls> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RedirectUrls {
        val newEntity = RedirectUrls(mutableListOf())
        val results = json?.asJsonObject
        val redirectUrls = results?.get("redirectUrls")
        // For example, [{"title":"A"}] yields one entry with title "A" and url "", because a
        // missing key falls back to an empty string.
        if (redirectUrls != null && redirectUrls.isJsonArray) {
            for (object1 in redirectUrls.asJsonArray) {
                val redirectUrl = object1.asJsonObject
                newEntity.redirectUrls.add(
                    RedirectUrlEntity(
                        redirectUrl["title"]?.asString ?: "",
                        redirectUrl["url"]?.asString ?: ""
                    )
                )
            }
        } else if (redirectUrls != null && redirectUrls.isJsonObject) {
            // A lone object is treated as a one-element list using the same title and url
            // fallbacks.
            val redirectUrl = redirectUrls.asJsonObject
            newEntity.redirectUrls.add(
                RedirectUrlEntity(
                    redirectUrl["title"]?.asString ?: "",
                    redirectUrl["url"]?.asString ?: ""
                )
            )
        }
        return newEntity
    }
}
