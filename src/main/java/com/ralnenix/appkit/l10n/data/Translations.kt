/*
 * Serializable root holding the list of Translation entries in one translations field.
 */
package com.ralnenix.appkit.l10n.data

import kotlinx.serialization.Serializable

@Serializable
internal data class Translations(
    val translations: List<Translation>,
)
