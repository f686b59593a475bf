/*
 * Pairs an ExoPlayer with Compose-observable loading and playing flags so that composables
 * recompose when playback changes, and create keeps both flags in sync through a player listener.
 */
package com.ralnenix.ogkit.videofeed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class ExoPlayerState(val exoPlayer: ExoPlayer) {
    var isLoading by mutableStateOf(false)
    var isPlaying by mutableStateOf(false)

    companion object {
        // Wraps the player and mirrors its loading and playing flags into compose state
        fun create(exoPlayer: ExoPlayer): ExoPlayerState {
            val exoPlayerState = ExoPlayerState(exoPlayer)
            // The flags change only on callbacks, so a player that is already playing at creation
            // still reads false until its next change.
            exoPlayer.addListener(object : Player.Listener {
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    exoPlayerState.isLoading = isLoading
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    exoPlayerState.isPlaying = isPlaying
                }
            })
            return exoPlayerState
        }
    }
}
