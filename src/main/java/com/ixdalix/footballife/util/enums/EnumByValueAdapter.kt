/*
 * Gson adapter that maps enum constants to and from their HasValue string with exact,
 * case-sensitive matching. The value-to-constant map is built on the first deserialize call and
 * reused after that.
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

class EnumByValueAdapter<T>: JsonDeserializer<T>, JsonSerializer<T> where T: Enum<T>, T: HasValue {

    private var values: Map<String, T>? = null

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): T? {
        if (values == null) {
            values = (type as Class<T>).enumConstants?.let { array ->
                val destination = LinkedHashMap<String, T>(maxOf(array.size, 16))
                for (element in array) {
                    val item = element as T
                    // If two constants share a value, the later one replaces the earlier in the
                    // map.
                    destination.put(item.value, item)
                }

                destination
            }
        }
        // A miss returns null; for example, "Goal" finds nothing for IncidentType.
        return values?.get(json.asString)
    }

    override fun serialize(src: T, type: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value)
    }
}
