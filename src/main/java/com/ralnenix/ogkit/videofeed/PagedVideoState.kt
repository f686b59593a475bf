/*
 * Keeps a player pool for a paged video feed: unusedExoPlayers starts as the same list object as
 * exoPlayers, and per-page assignments are observable Compose state.
 */
package com.ralnenix.ogkit.videofeed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PagedVideoState(val exoPlayers: ArrayList<ExoPlayerState>) {

    var unusedExoPlayers: ArrayList<ExoPlayerState> = exoPlayers

    // Holds current exo player for each page
    var inUseExoPlayers: Map<Int, ExoPlayerState> by mutableStateOf(mapOf())
        private set
}
