/*
 * Serializable assortment holding its navigation entries as an ordered list.
 */
package com.ralnenix.ogkit.assortment.api

import kotlinx.serialization.Serializable

@Serializable
data class Assortment(val entries: List<NavigationEntry>)
