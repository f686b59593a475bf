/*
 * Registers the engagement data sources, repositories and coupon view model in Koin, and declares
 * the base contributor as a module this one depends on.
 */
package de.fenmenia.nga.engagementAPI

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

class EngagementApiKoinModuleContributor : KoinModuleContributor {

    override fun dependencies() = listOf(
        BaseKoinModuleContributor::class.java
    )

    override fun module(): Module = module {
        singleOf(::GameManagerDataRetrofitSource)
        singleOf(::GameManagerRepository)
        singleOf(::CouponRetrofitSource)
        // A single CouponRepository instance is bound to both the local and the remote repository
        // types, so injecting either type yields that same object.
        singleOf(::CouponRepository) {
            bind<CouponLocalRepository>()
            bind<CouponRemoteRepository>()
        }

        viewModelOf(::CouponsViewModel)
    }
}
