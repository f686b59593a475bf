/*
 * Serializable request body of a Brame event: its name, channel id and content.
 */
package de.fenmenia.shoppingappkit.brame

import kotlinx.serialization.Serializable

@Serializable
data class BrameEventRequest(
    val eventName: String,
    val channelId: String,
    val content: String,
)
