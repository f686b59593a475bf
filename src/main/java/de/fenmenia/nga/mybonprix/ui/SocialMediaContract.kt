/*
 * Holds the social media screen's state: the network entries to show.
 */
package de.fenmenia.nga.mybonprix.ui

import de.fenmenia.nga.mybonprix.data.SocialMediaItem

class SocialMediaContract {
    data class State(
        val socialMediaItems: List<SocialMediaItem>
    )
}
