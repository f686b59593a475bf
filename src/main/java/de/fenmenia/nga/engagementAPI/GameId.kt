/*
 * Inline serializable wrapper that types game identifiers apart from plain strings.
 */
package de.fenmenia.nga.engagementAPI

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class GameId(val value: String)
