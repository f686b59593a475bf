package de.fenmenia.nga.brame.ui

import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.urbanairship.Airship
import de.fenmenia.nga.brame.BrameFeatureConfig
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.shoppingappkit.brame.BrameEventRequest
import kotlinx.coroutines.flow.first
import org.koin.mp.KoinPlatform

/**
 * The Brame host of the app link's [path], as the Brame feature configuration maps paths to hosts; null when it maps
 * none.
 */
suspend fun FenmeniaCustomerRepository.getBrameHostByPath(path: String): String? =
    KoinPlatform.getKoin().get<ConfigurationRepository>().getConfigFlow<BrameFeatureConfig>().first().brameUrls[path]

/**
 * Sends an event of the Brame page ([eventName] with its [data]) through the Brame repository, with the push channel
 * the device is reached on (empty while it has none).
 */
internal suspend fun handleBrameEvent(viewModel: BrameWebViewViewModel, eventName: String, data: String) {
    // A device with no push channel yet sends an empty channel id instead of failing. The event
    // name and data are passed on unchanged.
    viewModel.brameRepository.logEvent(BrameEventRequest(eventName, Airship.channel.id.orEmpty(), data))
}
