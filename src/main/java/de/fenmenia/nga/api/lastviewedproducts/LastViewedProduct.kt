/*
 * Holds one recently viewed product as a kotlinx-serializable record; price and imageUrl may be
 * null.
 */
package de.fenmenia.nga.api.lastviewedproducts

import kotlinx.serialization.Serializable

@Serializable
data class LastViewedProduct(
    val id: Long,
    val name: String,
    val path: String,
    val price: String?,
    val imageUrl: String?,
    val isAvailable: Boolean,
    val isOnWishlist: Boolean,
)
