package de.fenmenia.nga.productfeed

import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import de.fenmenia.nga.productfeed.data.FeedDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

class FeedKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return module {
            // The handler is a single shared instance and reads the config value on every call, so
            // config changes still apply.
            single { FeedUrlHandler(feedFeatureConfig = getConfigStateFlow()) }

            factory { FeedDataSource(sessionRepository = get()) }
        }
    }
}
