package de.fenmenia.nga.videofeed

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavigationKoinModuleContributor
import com.ralnenix.ogkit.navigation.UrlHandler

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
        // Also exposes the typed feature config as FeatureConfig<*> under this contributor's name,
        // so it can be resolved without knowing its type argument.
        single<FeatureConfig<*>>(named<VideoFeedKoinModuleContributor>()) { get<FeatureConfig<VideoFeedFeatureConfig>>() }
        singleBy<R8VideoFeedRepository, R8VideoFeedRepositoryImpl>()
        factoryBy<UrlHandler, VideoFeedUrlHandler>()
        viewModelOf(::VideofeedScreenViewModelImpl) binds arrayOf(VideofeedScreenViewModel::class)
        // The route must be passed as a parameter when this view model is obtained; only its uuid
        // is used.
        viewModel { (body: VideofeedDeeplinkRoute) -> VideofeedDetailViewModelImpl(get(), body.uuid, get(), get(), get()) } binds arrayOf(VideofeedDetailViewModel::class)
        singleOf(::VideofeedMap)
    }

    /**
     * These contributors' modules must be loaded too, since navigation and base types are injected
     * here.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> =
        listOf(NavigationKoinModuleContributor::class.java, BaseKoinModuleContributor::class.java)

    companion object
}
