package de.fenmenia.nga.mybonprix.data

/**
 * Data class representing a social media link
 */
data
    /**
     * Icon is an Int, so callers pass a resource id rather than an image or path.
     */
    class SocialMediaItem(val name: String, val url: String, val icon: Int)
