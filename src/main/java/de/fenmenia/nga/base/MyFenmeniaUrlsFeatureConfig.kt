/*
 * Declares a serializable feature configuration holding the app's account, order, legal, contact,
 * service and social-media link targets, identified by default as "myFenmeniaUrls".
 */
package de.fenmenia.nga.base

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills any absent key, and an empty object yields a
 * full instance; appFeedback alone defaults to null rather than a string.
 */
@Serializable
data class MyFenmeniaUrlsFeatureConfig(
    val loginWithTarget: String = "",
    val logout: String = "logout.htm",
    val myAccount: String = "",
    val myAccountData: String = "",
    val orderHistory: String = "",
    val invoices: String = "",
    val appFeedback: String? = null,
    val serviceEntries: List<ServiceEntry> = emptyList(),
    val mailUs: String = "contact.htm",
    val corporate: String = "",
    val agb: String = "",
    val privacy: String = "",
    val imprint: String = "",
    val withdrawal: String = "",
    val privacyCenter: String = "",
    val accountDeletion: String = "",
    val socialMedia: SocialMediaUrls = SocialMediaUrls(),
    val isEnabled: Boolean = true,
    override val identifier: String = "myFenmeniaUrls",
) : FeatureConfiguration {

    /**
     * Neither field has a default, so each decoded service entry must supply both label and url or
     * decoding fails.
     */
    @Serializable
    data class ServiceEntry(
        val label: String,
        val url: String,
    )

    /**
     * Only instagram, pinterest and youTube default to absolute URLs; the other networks default
     * to empty strings.
     */
    @Serializable
    data class SocialMediaUrls(
        val facebook: String = "",
        val instagram: String = "https://www.instagram.com/example-store/",
        val pinterest: String = "https://www.pinterest.com/example-store",
        val twitter: String = "",
        val vk: String = "",
        val whatsApp: String = "",
        val youTube: String = "https://www.youtube.com/user/example-store",
    )
}
