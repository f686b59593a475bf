/*
 * Serializable text with its verified flag, held as map values in Translation.
 */
package com.ralnenix.appkit.l10n.data

import kotlinx.serialization.Serializable

@Serializable
internal data class TranslationValue(
    val text: String,
    val verified: Boolean,
)
