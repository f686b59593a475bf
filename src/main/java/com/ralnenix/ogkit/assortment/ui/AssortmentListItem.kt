/*
 * Defines the two kinds of rows an assortment list shows: a header image given by URL, and a
 * titled navigation entry with optional arrow.
 */
package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.assortment.api.NavigationEntry

sealed class AssortmentListItem {
    data class HeaderImage(val url: String) : AssortmentListItem()
    data class NavigationItem(
        val title: String,
        val showArrow: Boolean,
        val navigationEntry: NavigationEntry
    ) : AssortmentListItem()
}
