package de.fenmenia.nga.mybonprix.ui

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import kotlinx.coroutines.flow.FlowCollector

class SocialMediaUrlsCollector(private val viewModel: SocialMediaViewModel) :
    FlowCollector<MyFenmeniaUrlsFeatureConfig> {
    /**
     * Replaces the list on each emission; entries may be empty strings when the config lacks them.
     */
    override suspend fun emit(value: MyFenmeniaUrlsFeatureConfig) {
        viewModel.updateState { state ->
            state.copy(
                socialMediaItems = listOf(
                    value.facebook,
                    value.instagram,
                    value.account
                )
            )
        }                    
    }
}
