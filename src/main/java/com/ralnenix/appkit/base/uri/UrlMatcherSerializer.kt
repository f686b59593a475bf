/*
 * Maps a UrlMatcher to and from a single string holding its pattern text. Decoding calls the
 * UrlMatcher constructor, so its init block runs for each decoded value.
 */
package com.ralnenix.appkit.base.uri

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
class UrlMatcherSerializer : KSerializer<UrlMatcher> {

    /**
     * The STRING primitive kind makes formats treat the value as a scalar rather than an object
     * with fields.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ralnenix.ogkit.tracking.uri.UrlMatcherSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): UrlMatcher {
        return UrlMatcher(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: UrlMatcher) {
        encoder.encodeString(value.pattern)
    }
}
