/*
 * Backs the social media screen. It starts with an empty list, has SocialMediaUrlsCollector fill
 * that list from the URL config, and opens a link when an item is clicked.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.mybonprix.data.SocialMediaItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SocialMediaViewModel(
    private val navigator: Navigator,
    private val myFenmeniaUrlsFeatureConfig: StateFlow<MyFenmeniaUrlsFeatureConfig>

) : BaseViewModel<SocialMediaContract.State, Unit>(SocialMediaContract.State(emptyList())) {

    init {
        viewModelScope.launch {
            // A StateFlow replays its current value and never completes. The list is therefore
            // filled at once, and collection lasts until viewModelScope is cancelled.
            myFenmeniaUrlsFeatureConfig.collect(SocialMediaUrlsCollector(this@SocialMediaViewModel))
        }
    }

    /** Opens the network's page. */
    fun onClickSocialMedia(item: SocialMediaItem) {
        navigator.navigate(item.url)
    }
}
