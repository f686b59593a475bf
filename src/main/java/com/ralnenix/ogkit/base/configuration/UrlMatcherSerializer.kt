/*
 * Maps a UrlMatcher to and from a plain JSON string.
 */
package com.ralnenix.ogkit.base.configuration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [UrlMatcher] is written and read as its string, "regex:" or "host:" prefix included.
 */
internal class UrlMatcherSerializer : KSerializer<UrlMatcher> {
    /**
     * A STRING primitive descriptor, so the matcher appears as a bare string, not an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.ralnenix.ogkit.base.configuration.UrlMatcher", PrimitiveKind.STRING)

    /**
     * The text is handed unchanged to UrlMatcher's constructor.
     */
    override fun deserialize(decoder: Decoder): UrlMatcher = UrlMatcher(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: UrlMatcher) {
        // Writing urlString back makes a round trip give the same text.
        encoder.encodeString(value.urlString)
    }
}
