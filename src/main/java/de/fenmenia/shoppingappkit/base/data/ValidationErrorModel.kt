/*
 * Serializable error payload: one overall message plus messages keyed by field name.
 */
package de.fenmenia.shoppingappkit.base.data

import kotlinx.serialization.Serializable

@Serializable
data class ValidationErrorModel(
    val message: String,
    val fieldErrors: Map<String, String>,
)
