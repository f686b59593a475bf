/*
 * Contributes a Koin module with two singletons. One is an Airship inbox data source built from
 * the provider, the config from getConfigStateFlow and a coroutine scope. The other is a
 * repository built over that data source with getConfigFlow, and it is also registered as
 * InboxRepository.
 */
package com.ralnenix.ogkit.inbox.airship

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxRepository
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.inbox.InboxFeatureConfig

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

class InboxAirshipKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = koinModule {
        single {
            // Koin creates this once, so every get() of the data source returns the same instance.
            AirshipInboxDataSource(
                airshipProvider = get(),
                config = getConfigStateFlow<InboxFeatureConfig>(),
                scope = getCoroutineScope(),
            )
        }
        // bind makes this same single resolvable as InboxRepository, and its dataSource is the
        // single above.
        single {
            AirshipInboxRepository(
                dataSource = get(),
                config = getConfigFlow<InboxFeatureConfig>(),
                scope = getCoroutineScope(),
            )
        } bind InboxRepository::class
    }
}
