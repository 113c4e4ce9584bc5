/*
 * Gson adapter that maps enum constants to their HasValue string. It lowercases incoming JSON
 * before matching and writes each value lowercased. The value-to-constant map is built on the
 * first deserialize call from the Class that Gson supplies, then reused.
 */
package com.ixdalix.footballife.util.enums

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.LinkedHashMap

class EnumByIgnoreCaseValueAdapter<T> : JsonDeserializer<T>, JsonSerializer<T> where T : Enum<T>, T : HasValue {

    private var values: Map<String, T>? = null

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        if (values == null) {
            values = (type as Class<T>).enumConstants?.let { array ->
                val destination = LinkedHashMap<String, T>(maxOf(array.size, 16))
                for (element in array) {
                    val item = element as T
                    destination.put(item.value, item)
                }

                destination
            }
        }
        // Keys keep their declared case, so only lowercase values can match. For example, "LOAN"
        // becomes "loan" and finds OFTransferType.LOAN, while a string with no match returns null.
        return values?.get(json.asString.lowercase())
    }

    override fun serialize(src: T, type: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value.lowercase())
    }
}
