/*
 * Builds the video feed feature's Koin module: its config, repository, URL handler, navigation
 * graph entry and view models. It also sets up a JSON-serialized DataStore of user settings that
 * feeds a local data source and then a repository. The types named by the shorthand bindings at
 * the top are built by the explicit definitions below, which read their config through
 * getConfigStateFlow. The contributor lists the navigation and base contributors as its
 * dependencies.
 */
package de.fenmenia.nga.videofeed

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.JsonDataStoreSerializer
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsLocalDataSource
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsRepository
import de.fenmenia.nga.videofeed.ui.VideofeedViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

class VideoFeedKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module = module {
        featureConfig { get<R8VideoFeedConfig>() }
        // Re-exposes the typed feature config as FeatureConfig<*> under a qualifier named after
        // this class, returning the same instance the typed lookup resolves.
        single<FeatureConfig<*>>(named<VideoFeedKoinModuleContributor>()) { get<FeatureConfig<VideoFeedFeatureConfig>>() }
        singleBy<R8VideoFeedRepository, R8VideoFeedRepositoryImpl>()
        factoryBy<UrlHandler, VideoFeedUrlHandler>()
        viewModelOf(::VideofeedScreenViewModelImpl) binds arrayOf(VideofeedScreenViewModel::class)
        // The VideofeedDeeplinkRoute passed as a Koin parameter supplies only the uuid; the other
        // four constructor arguments come from the graph.
        viewModel { (body: VideofeedDeeplinkRoute) -> VideofeedDetailViewModelImpl(get(), body.uuid, get(), get(), get()) } binds arrayOf(VideofeedDetailViewModel::class)
        singleOf(::VideofeedMap)

        // the definitions these bindings name, and those of UiKoinModuleContributorLambda0 branch 26: the user
        // settings store (one DataStore per file, so a single), its data source and repository, the graph entry,
        // the URL handler and the feed's view model
        single { R8VideoFeedConfig(getConfigStateFlow()) }
        single { R8VideoFeedRepositoryImpl() }
        single { VideoFeedUrlHandler(getConfigStateFlow(), getConfigStateFlow()) }
        single<DataStore<VideoFeedUserSettings>>(named("video_feed_user_setting")) {
            // One default instance serves as the serializer's fallback and as the corruption
            // replacement, so a damaged file resets to showIntro true and a two-column grid.
            val settings = VideoFeedUserSettings()
            DataStoreFactory.create(
                // the reader and writer keep these settings under class id 12
                serializer = JsonDataStoreSerializer(settings, 12),
                corruptionHandler = ReplaceFileCorruptionHandler { settings },
                migrations = emptyList(),
                produceFile = DataStoreFileProvider(androidContext(), 9),
            )
        }
        // The qualifier must match the one above, since an unqualified get would not resolve the
        // named DataStore.
        single { VideoFeedUserSettingsLocalDataSource(get<DataStore<VideoFeedUserSettings>>(named("video_feed_user_setting"))) }
        single { VideoFeedUserSettingsRepository(get()) }
        single { VideoFeedNavGraphContributor() } bind NavGraphContributor::class
        factory { VideofeedViewModel(get(), get(), get(), get()) }
    }

    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(NavigationKoinModuleContributor::class.java, BaseKoinModuleContributor::class.java)

    companion object
}
