/*
 * Builds the Koin module that wires the gallery feature. It registers a nav graph contributor, a
 * single GalleryNavigator, an element catalog contributor, a single image loader factory, an
 * encoder chosen by API level, and a repository. Factory definitions create a new instance on each
 * resolution, while single definitions are shared. Each repository is assembled by hand, so its
 * composer and repository share one media data source.
 */
package com.ralnenix.ogkit.gallery

import android.os.Build
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.gallery.elements.GalleryElementCatalogContributor
import com.ralnenix.ogkit.gallery.elements.registerGalleryElements
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

class GalleryKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module {
        return module {
            // bind makes this definition resolvable as a NavGraphContributor too.
            factory { GalleryNavGraphContributor() } bind NavGraphContributor::class
            // the web pages open the gallery through it
            single { GalleryNavigator(get()) }
            factory { GalleryElementCatalogContributor(::registerGalleryElements) } bind ElementCatalogContributorImpl::class
            single<ImageLoaderFactory> { ImageLoaderFactoryImpl() }
            factory<Encoder> {
                // The animated WebP encoder is used from API 26 (O) onward. Older devices get
                // NoOpEncoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AnimatedWebpEncoder()
                } else {
                    NoOpEncoder()
                }
            }
            factory<GalleryRepository> {
                // The data source is built directly rather than taken from the container. Each
                // repository therefore gets a fresh one, shared by its composer and by the
                // repository.
                val mediaDataSource = MediaDataSourceImpl(
                    context = get(),
                    coroutineDispatcherProvider = get(),
                )
                val appSettingsDataSource = get<AppSettingsDataSource>()
                val mediaComposer = MediaComposerImpl(
                    appSettingsDataSource = appSettingsDataSource,
                    coroutineDispatcherProvider = get(),
                    context = get(),
                    encoder = get(),
                    mediaDataSource = mediaDataSource,
                )
                GalleryRepositoryImpl(
                    mediaComposer = mediaComposer,
                    mediaDataSource = mediaDataSource,
                )
            }
        }
    }
}
