package com.ralnenix.ogkit.navigation

import kotlinx.serialization.Serializable

/** Additional context for opening a tab. */
@Serializable
public data class TabContext(
    /** The id of the tab to be opened */
    public val tabId: String,
    /** Whether the search is hidden */
    public val hideSearch: Boolean,
)
