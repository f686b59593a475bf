/*
 * Serializable category node whose optional child list nests further nodes, forming a tree;
 * imageUrl and categories default to null when missing.
 */
package de.fenmenia.nga.assortment

import kotlinx.serialization.Serializable

@Serializable
data class CategoryResource(
    val title: String,
    val categoryId: String,
    val url: String,
    val urlType: UrlType,
    val imageUrl: String? = null,
    val categories: List<CategoryResource>? = null
)
