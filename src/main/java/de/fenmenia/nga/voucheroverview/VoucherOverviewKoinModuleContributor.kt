package de.fenmenia.nga.voucheroverview

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.qualifier.named
import org.koin.dsl.module

class VoucherOverviewKoinModuleContributor : KoinModuleContributor {

    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        BaseKoinModuleContributor::class.java
    )

    override fun module() = module {
        single<VoucherFeatureConfig>(named("featureConfig")) {
            // Read under VoucherFeatureConfig's default identifier. The named qualifier is
            // what the API binding below resolves.
            getConfigStateFlow<VoucherFeatureConfig>().value
        }

        // Both bindings are singletons, so the config is fetched once per Koin container.
        single<VoucherOverviewApi> {
            VoucherOverviewApiImpl(
                featureConfiguration = get(named("featureConfig")),
                userPreferences = get()
            )
        }
    }

    companion object
}
