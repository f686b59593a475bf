package de.fenmenia.nga.voucheroverview

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import de.fenmenia.nga.DataStoreFileProvider
import de.fenmenia.nga.JsonDataStoreSerializer
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalDataSource
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewLocalSettings
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewRepository
import org.koin.android.ext.koin.androidContext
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

        // The settings store, its data source and the repository (branches 3-5 of VideofeedKtExternalSyntheticLambda3
        // written out); one DataStore per file, so the store is a single.
        single(named("voucher_overview")) {
            val settings = VoucherOverviewLocalSettings(false)
            DataStoreFactory.create(
                // the reader and writer keep these settings under their last class id
                serializer = JsonDataStoreSerializer(settings, 13),
                corruptionHandler = ReplaceFileCorruptionHandler { settings },
                migrations = emptyList(),
                produceFile = DataStoreFileProvider(androidContext(), 10),
            )
        }
        single { VoucherOverviewLocalDataSource(get<DataStore<VoucherOverviewLocalSettings>>(named("voucher_overview"))) }
        factory { VoucherOverviewRepository(getConfigFlow<VoucherFeatureConfig>(), get()) }
    }

    companion object
}
