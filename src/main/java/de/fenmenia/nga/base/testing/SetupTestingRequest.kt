/*
 * Holds one group string that kotlinx.serialization can encode and decode.
 */
package de.fenmenia.nga.base.testing

import kotlinx.serialization.Serializable

@Serializable
data class SetupTestingRequest(
    val group: String
)
