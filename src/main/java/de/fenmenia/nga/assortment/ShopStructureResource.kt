/*
 * Serializable top-level wrapper holding the root categories, each of which may carry its own
 * nested subtree.
 */
package de.fenmenia.nga.assortment

import kotlinx.serialization.Serializable

@Serializable
data class ShopStructureResource(
    val categories: List<CategoryResource>
)
