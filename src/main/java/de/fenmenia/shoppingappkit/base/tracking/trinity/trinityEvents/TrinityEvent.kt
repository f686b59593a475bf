/*
 * A tracking event: its attributes, schema name and schema version.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents

interface TrinityEvent {
    val attributes: Map<String, Any>

    val schemaName: String

    val schemaVersion: Long
}
