/*
 * Reads and writes a LossyOptional through the nullable form of the given serializer. With JSON,
 * deserialize first takes the value as a JSON element and then decodes that element on its own, so
 * a value that is not a T yields empty content while the rest of the document goes on.
 */
package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

/**
 * Reads a [LossyOptional]: a JSON value that does not decode as [T] gives an empty optional (null content)
 * instead of failing the whole document.
 */
class OptionalSerializer<T>(serializer: KSerializer<T>) : KSerializer<LossyOptional<T>> {
    @Suppress("UNCHECKED_CAST")
    private val nullableSerializer = (serializer as KSerializer<Any>).nullable as KSerializer<T?>

    override val descriptor: SerialDescriptor = nullableSerializer.descriptor

    override fun deserialize(decoder: Decoder): LossyOptional<T> {
        // Outside JSON there is no element to isolate, so a bad value still fails the whole
        // decode.
        val jsonDecoder = decoder as? JsonDecoder ?: return LossyOptional(nullableSerializer.deserialize(decoder))
        val element = jsonDecoder.decodeJsonElement()
        val content = try {
            // The element has already been consumed, so failing here leaves the outer decoder
            // where it should be.
            jsonDecoder.json.decodeFromJsonElement(nullableSerializer, element)
        } catch (exception: SerializationException) {
            null
        } catch (exception: IllegalArgumentException) {
            null
        }
        return LossyOptional(content)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LossyOptional<T>) {
        encoder.encodeSerializableValue(nullableSerializer, value.content as T?)
    }
}
