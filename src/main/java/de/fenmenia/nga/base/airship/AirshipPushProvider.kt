package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.push.PushProvider
import com.urbanairship.Airship
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

/**
 * [PushProvider] backed by Airship.
 */
class AirshipPushProvider : PushProvider {
    /**
     * Follows the Airship channel, the id push messages are addressed to, and logs each new id.
     */
    override suspend fun collectState() {
        // Ids are null until a channel exists, and those are skipped.
        Airship.channel.channelIdFlow.filterNotNull().collect { channelId ->
            Timber.d("Airship channel id: $channelId")
        }
    }
}
