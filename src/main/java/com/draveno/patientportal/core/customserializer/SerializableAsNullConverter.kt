package com.draveno.patientportal.core.customserializer

import annotations.SerializableAsNull
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

/**
 * Only null values for fields marked with @SerializableAsNull will be allowed to serialize as null in this converter.
 * Null values of all other fields are dropped from the written payload.
 */
class SerializableAsNullConverter :
    TypeAdapterFactory {

    companion object {

        /**
         * @return The name that is specified by the @SerializedName annotation, if present. Otherwise, the
         * name of the given Field is returned.
         */
        private fun getSerializedFieldName(field: Field): String {
            return field.declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()?.value
                ?: field.name
        }
    }

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val fields = type.rawType.declaredFields
        val nullableFields = fields.filter { field -> field.declaredAnnotations.filterIsInstance<SerializableAsNull>().isNotEmpty() }
        val nullableFieldNames = nullableFields.map { field -> getSerializedFieldName(field) }
        // Every other field name. These are the entries dropped from the output when their value
        // is null.
        val nonNullableFieldNames = fields.map { field -> getSerializedFieldName(field) } - nullableFieldNames

        return if (nullableFieldNames.isEmpty()) null else NullSkippingAdapter(gson, this, type, nonNullableFieldNames)
    }

    /**
     * Writes the delegate's JSON with nulls enabled, after removing null values of the given field names.
     */
    class NullSkippingAdapter<T>(gson: Gson, converter: SerializableAsNullConverter, token: TypeToken<T>, private val nonNullableFieldNames: List<String>) : TypeAdapter<T>() {
        /**
         * getDelegateAdapter skips this factory, so the delegate does not resolve back to this
         * adapter and recurse.
         */
        private val delegateAdapter = gson.getDelegateAdapter(converter, token)
        private val elementAdapter = gson.getAdapter(JsonElement::class.java)

        override fun read(reader: JsonReader): T {
            return delegateAdapter.read(reader)
        }

        override fun write(writer: JsonWriter, value: T) {
            // Assumes T serializes to a JSON object; any other shape throws here.
            val jsonObject = delegateAdapter.toJsonTree(value).asJsonObject
            nonNullableFieldNames.filter { jsonObject[it] is JsonNull }.forEach { jsonObject.remove(it) }
            val serializeNulls = writer.serializeNulls
            // Nulls are forced on so the remaining annotated nulls are written. The caller's
            // setting is restored afterwards.
            writer.serializeNulls = true
            elementAdapter.write(writer, jsonObject)
            writer.serializeNulls = serializeNulls
        }
    }
}
