/*
 * Serializable installation record; id defaults to a fresh random UUID, and the other fields
 * default to null.
 */
package de.fenmenia.nga.base.installationData

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class InstallationData(
    val id: String = UUID.randomUUID().toString(),
    val installationTimestamp: Long? = null,
    val installationBundleVersion: Long? = null
)
