package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Koin module for the wishlist feature; it lists BaseKoinModuleContributor as a dependency so that
 * module's definitions are declared before these.
 */
public class WishlistKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module = org.koin.dsl.module {
        single<WishlistRepository> { DefaultWishlistRepository() }
        single<WishlistLocalService> { DefaultWishlistLocalService(androidContext()) }
        single<WishlistFeatureConfig> {
            // A missing config or missing wishlist section falls back to a default
            // WishlistFeatureConfig, so this binding always resolves to a non-null instance.
            get<RemoteConfigService>().readConfig()?.wishlist
                ?: WishlistFeatureConfig()
        }
    }
}
