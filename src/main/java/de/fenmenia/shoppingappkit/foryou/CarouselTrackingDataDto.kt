/*
 * Holds a carousel's tracking payload for kotlinx.serialization; itemsQuantity and carouselItems
 * may be absent from the JSON and then take their defaults.
 */
package de.fenmenia.shoppingappkit.foryou

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class CarouselTrackingDataDto(
    val carouselType: String,
    val carouselModel: String,
    val functionId: Long,
    val itemsQuantity: Long? = null,
    val carouselItems: List<JsonObject> = emptyList()
)
