/*
 * Turns each URL config emission into the list of social media items and writes it straight into
 * the owning view model's state. The view model passes itself in and collects its config flow with
 * this collector, so every new config rebuilds the whole list.
 */
package de.fenmenia.nga.mybonprix.ui

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.mybonprix.data.SocialMedia
import de.fenmenia.nga.mybonprix.data.toSocialMediaItem
import kotlinx.coroutines.flow.FlowCollector

class SocialMediaUrlsCollector(private val viewModel: SocialMediaViewModel) :
    FlowCollector<MyFenmeniaUrlsFeatureConfig> {
    /**
     * Replaces the list on each emission; networks without a link are left out.
     */
    override suspend fun emit(value: MyFenmeniaUrlsFeatureConfig) {
        val socialMedia = value.socialMedia
        viewModel.updateState {
            // Order is fixed: Facebook, Instagram, Pinterest, YouTube, WhatsApp, Twitter. For
            // example, if only instagram and youTube yield an item, the list holds those two in
            // that order.
            copy(
                socialMediaItems = listOfNotNull(
                    socialMedia.facebook.toSocialMediaItem(SocialMedia.FACEBOOK),
                    socialMedia.instagram.toSocialMediaItem(SocialMedia.INSTAGRAM),
                    socialMedia.pinterest.toSocialMediaItem(SocialMedia.PINTEREST),
                    socialMedia.youTube.toSocialMediaItem(SocialMedia.YOUTUBE),
                    socialMedia.whatsApp.toSocialMediaItem(SocialMedia.WHATSAPP),
                    socialMedia.twitter.toSocialMediaItem(SocialMedia.TWITTER),
                )
            )
        }
    }
}
