package de.fenmenia.nga.mybonprix.ui

/**
 * Holds only the screen state type.
 */
class SocialMediaContract {
    /**
     * The list order follows the order the collector builds it in.
     */
    data class State(
        val socialMediaItems: List<String>
    )
}
