package de.fenmenia.nga.inbox

import com.ralnenix.ogkit.base.BaseKoinModuleContributor
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.inbox.InboxUiKoinModuleContributor
import de.fenmenia.nga.banderole.BanderoleKoinModuleContributor
import org.koin.core.module.Module
import org.koin.dsl.module

class FenmeniaInboxKoinModuleContributor : KoinModuleContributor {
    /**
     * Declares these contributors as prerequisites; every get() below must resolve from the
     * combined graph they provide.
     */
    override fun dependencies(): List<Class<out KoinModuleContributor>> = listOf(
        BaseKoinModuleContributor::class.java,
        InboxUiKoinModuleContributor::class.java,
        BanderoleKoinModuleContributor::class.java,
    )

    /**
     * factory creates a new handler on each lookup, and each get() resolves its constructor
     * argument by type.
     */
    override fun module(): Module = module {
        factory<InboxContract.Effect.OpenProductDetail.Handler> { FenmeniaOpenProductHandler(
            get(), get(), get(), get()) }
        factory<InboxContract.Effect.OpenOrderDetail.Handler> { FenmeniaOpenOrderHandler(
            get(), get(), get(), get()) }
        factory<InboxContract.Effect.OpenAddressOverview.Handler> { FenmeniaOpenAddressHandler(
            get(), get(), get(), get()) }
    }
}
