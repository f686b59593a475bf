package de.fenmenia.nga.assortment

import com.ralnenix.ogkit.assortment.api.AssortmentRepository
import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import kotlin.reflect.KClass
import org.koin.core.module.Module
import org.koin.dsl.module

class AssortmentKoinModuleContributor : KoinModuleContributor {

    /**
     * The base contributor must be loaded first, since this module resolves its bindings.
     */
    override fun dependencies(): List<KClass<out KoinModuleContributor>> = listOf(BaseKoinModuleContributor::class)

    override fun module(): Module {
        return module {
            // One data source instance is shared for the whole app.
            single<AssortmentRetrofitDataSource> { AssortmentRetrofitDataSource(get()) }
            // A new local storage instance is created on every injection.
            factory<AssortmentLocalStorage> { AssortmentLocalStorageImpl(get(), get()) }
            // Single instance so the in-memory cache map is shared by all callers.
            single<AssortmentRepository> { AssortmentRepositoryImpl(get(), get(), get(), get(PRODUCT_SERVICE_QUALIFIER), get(OGKitCoroutineScopes.APPLICATION)) }
        }
    }

    companion object
}
