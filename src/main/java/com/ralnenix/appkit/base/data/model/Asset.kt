/*
 * Models assets as a closed hierarchy serialized to JSON, where the serial name in the "type"
 * field selects the concrete class; Content and Media narrow which kinds a caller accepts.
 */
package com.ralnenix.appkit.base.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface Asset {

    @Serializable
    sealed interface Content : Asset

    @Serializable
    sealed interface Media : Content

    /**
     * Text extends Asset directly, so it never fits where Content or Media is required.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val value: String,
    ) : Asset

    @Serializable
    @SerialName("color")
    data class Color(
        val value: String,
    ) : Content

    @Serializable
    @SerialName("filter")
    sealed interface Filter : Content {
        /**
         * Blur has no fields, so it serializes to just its "blur" discriminator.
         */
        @Serializable
        @SerialName("blur")
        data object Blur : Filter
    }

    /**
     * altText defaults to null, so the JSON may omit it.
     */
    @Serializable
    @SerialName("image")
    data class Image(
        val url: String,
        val altText: String? = null,
    ) : Media

    @Serializable
    @SerialName("video")
    data class Video(
        val url: String,
        val altText: String? = null,
    ) : Media

    @Serializable
    @SerialName("lottie")
    data class Lottie(
        val url: String,
        val altText: String? = null,
    ) : Media
}
