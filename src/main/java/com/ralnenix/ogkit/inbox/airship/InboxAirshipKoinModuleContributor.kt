package com.ralnenix.ogkit.inbox.airship

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxDataSource
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxRepository
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.network.getConfigFlow
import com.ralnenix.ogkit.network.getConfigStateFlow

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module as koinModule

/**
 * Registers the Airship inbox data source and repository as Koin singletons.
 */
class InboxAirshipKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = koinModule {
        // One data source instance is shared, so the repository and any other consumers read the
        // same message flow.
        single {
            AirshipInboxDataSource(
                airshipProvider = get(),
                config = getConfigStateFlow(),
                scope = get(),
            )
        }
        // Bound to InboxRepository so consumers resolve the interface, not this implementation.
        single {
            AirshipInboxRepository(
                dataSource = get(),
                config = getConfigFlow(),
                scope = get(),
            )
        } bind InboxRepository::class
    }
}
