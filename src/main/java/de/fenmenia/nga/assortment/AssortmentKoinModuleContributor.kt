/*
 * Wires up the assortment feature for Koin. One network data source and one DataStore under the
 * name "assortment_data_store" are shared app-wide. A local-storage wrapper is built over that
 * store. A single repository combines the data source and local storage with a caching repository,
 * the base-URL configuration flow and a job.
 */
package de.fenmenia.nga.assortment

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.base.resilience.LocalStorageCachingRepository
import de.fenmenia.nga.DataStoreFileProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

class AssortmentKoinModuleContributor : KoinModuleContributor {

    /**
     * Lists the base contributor as a prerequisite, because the get() calls below resolve types
     * that this module does not bind itself.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class.java)

    override fun module(): Module {
        return module {
            single<AssortmentRetrofitDataSource> { AssortmentRetrofitDataSource(get()) }
            // The qualifier here and the one in the factory below must match, or Koin cannot
            // resolve the store.
            single<DataStore<AssortmentStorageData>>(named("assortment_data_store")) {
                DataStoreFactory.create(AssortmentStorageDataSerializer, produceFile = DataStoreFileProvider(androidContext(), 7))
            }
            // As a factory, each resolution builds a new wrapper, but every wrapper shares the
            // single named DataStore.
            factory<AssortmentLocalStorage> {
                AssortmentLocalStorageImpl(get(named("assortment_data_store")), getCoroutineScope(Dispatchers.Default))
            }
            single<AssortmentRepository> {
                AssortmentRepositoryImpl(get(), get(), get<LocalStorageCachingRepository>(), getConfigStateFlow<BaseUrlFeatureConfiguration>(), get<CompletableJob>())
            }
        }
    }

    companion object
}
