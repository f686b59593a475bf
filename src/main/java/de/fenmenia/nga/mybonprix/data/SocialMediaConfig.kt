package de.fenmenia.nga.mybonprix.data

/**
 * Extension function to convert a URL string to SocialMediaItem
 * Returns null if the URL is blank
 */
fun String.toSocialMediaItem(media: SocialMedia): SocialMediaItem? =
    if (this.isNotBlank()) {
        // Name and icon come from the SocialMedia entry, while the receiver string becomes the
        // link URL.
        SocialMediaItem(media.displayName, this, media.icon)
    } else {
        null
    }
