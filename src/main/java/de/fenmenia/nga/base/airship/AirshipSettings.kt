/*
 * Serializable Firebase project switch; the default expression evaluates to false.
 */
package de.fenmenia.nga.base.airship

import kotlinx.serialization.Serializable

@Serializable data class AirshipSettings(val useNewFirebaseProject: Boolean = "externalPl".contains("internal", true))
