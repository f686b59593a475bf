/*
 * Serializable tab record: a required URL plus an identifier that defaults to empty when omitted.
 */
package com.ralnenix.ogkit.bottomNavigation

import kotlinx.serialization.Serializable

@Serializable
data class Tab(
    val identifier: String = "",
    val url: String,
)
