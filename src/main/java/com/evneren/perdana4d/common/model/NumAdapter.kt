/*
 * Lets Gson read a Num from an object holding a value field, from a JSON number or from a numeric
 * string, and always writes it back as an object with a value field. The written form matches the
 * first accepted shape, so output from serialize can be read again by deserialize.
 */
package com.evneren.perdana4d.common.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class NumAdapter : JsonDeserializer<Num>, JsonSerializer<Num> {

    override fun deserialize(json: JsonElement, ty: Type, ctx: JsonDeserializationContext): Num {
        val v = deserializeNum(json, ty, ctx)
        return Num(v)
    }

    private fun deserializeNum(json: JsonElement, ty: Type, ctx: JsonDeserializationContext): Double {
        // accepts { "value": 5 }, raw numbers or numeric strings
        return when {
            // An object without a value key matches no branch and reaches the final error.
            json.isJsonObject && json.asJsonObject.has("value") ->
                json.asJsonObject.get("value")?.asDouble ?: throw JsonParseException("Missing 'value' in Num object")

            json.isJsonPrimitive && json.asJsonPrimitive.isNumber -> json.asDouble // raw number

            json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
                // string numbers e.g. "5"
                val str = json.asString
                // For example, "5" reads as 5.0, while "abc" throws JsonParseException.
                str.toDoubleOrNull() ?: throw JsonParseException("Invalid numeric string: ${json.asString}")
            }

            else -> throw JsonParseException("Invalid type for Num: $json")
        }
    }

    override fun serialize(n: Num, ty: Type, ctx: JsonSerializationContext): JsonElement {
        return serializeNum(n.toDouble(), ty, ctx)
    }

    private fun serializeNum(n: Double, ty: Type, ctx: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        // Num(5) is written as {"value": 5.0}, never as a bare number.
        obj.addProperty("value", n)
        return obj
    }
}
