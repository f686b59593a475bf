/*
 * Serializable shape of the banderole endpoint's reply: banderole itself may be null, and within
 * it only couponCode, linkUrl and infoText are nullable.
 */
package de.fenmenia.shoppingappkit.base.banderole

import kotlinx.serialization.Serializable

@Serializable
data class BanderoleResponse(
    val banderole: Banderole?
) {
    @Serializable
    data class Banderole(
        val text: String,
        val textColor: String,
        val backgroundColor: String,
        val clickLandmarkValue: String,
        val viewLandmarkValue: String,
        val couponCode: String?,
        val linkUrl: String?,
        val infoText: String?
    )
}
