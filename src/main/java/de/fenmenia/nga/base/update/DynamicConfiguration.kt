/*
 * One serialized configuration entry, where group and key identify it and value holds its strings.
 */
package de.fenmenia.nga.base.update

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DynamicConfiguration constructor(
    @SerialName("group")
    val group: String,
    @SerialName("key")
    val key: String,
    @SerialName("value")
    val value: List<String>
)
