package de.fenmenia.nga.mybonprix.data

import pl.fenmenia.R

/**
 * The social networks the account area links to, each with its shown name and icon.
 */
enum class SocialMedia(val displayName: String, val icon: Int) {
    /**
     * displayName is fixed text, not a string resource, so it is the same in every language. icon
     * is a drawable resource id.
     */
    FACEBOOK("Facebook", R.drawable.ic_social_facebook),
    INSTAGRAM("Instagram", R.drawable.ic_social_instagram),
    PINTEREST("Pinterest", R.drawable.ic_social_pinterest),
    YOUTUBE("YouTube", R.drawable.ic_social_youtube),
    WHATSAPP("WhatsApp", R.drawable.ic_social_whatsapp),
    TWITTER("Twitter", R.drawable.ic_social_twitter),
}
