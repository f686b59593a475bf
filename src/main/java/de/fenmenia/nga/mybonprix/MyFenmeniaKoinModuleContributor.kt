package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.mybonprix.ui.HelpViewModel
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaRepository
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaUrlHandler
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaViewModel
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

class MyFenmeniaKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        // The profile tab: its graph entries, url handler, repository and view models.
        factory { MyFenmeniaNavGraphContributor() } bind NavGraphContributor::class
        single { MyFenmeniaRepository(get()) }
        single { MyFenmeniaUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
        factory {
            CommunicationOptInViewModel(
                get(), get(), get(), get(), get(), get(),
                getConfigFlow(), getConfigFlow(), getConfigFlow(),
            )
        }
        factory {
            MyFenmeniaViewModel(
                get(), get(), get(), get(), get(), get(), get(),
                getConfigFlow(), getConfigStateFlow(), getConfigStateFlow(), getConfigStateFlow(), getConfigStateFlow(),
                get(),
            )
        }
        factory { SocialMediaViewModel(get(), getConfigStateFlow()) }
        factory { HelpViewModel(getConfigFlow(), getConfigFlow(), get(), get()) }
        factory { SettingsViewModel(get(), get(), get(), get(), get(), get(), getConfigFlow()) }

        single { MyFenmeniaRouter(tabbedRouterBuilder = get(), navigationEventFlow = get()) }
        single {
            MyFenmeniaRouteShortcuts(
                myFenmeniaPageConfig = get(),
            )
        }
        singleOf(::MyFenmeniaPageConfig)
        // Factory, so each injection gets a new instance.
        factoryOf(::MyFenmeniaSpaceMapToDestinationPageAction)
        singleOf(::MyFenmeniaFirstTouchNavigationController)

        featureUnlockerOf(::MertensTabItemFeatureUnlocker)
        featureUnlockerOf(::MyFenmeniaMyMerchantsTabItemFeatureUnlocker)
        featureUnlockerOf(::SeasonalBonusCardTileFeatureUnlocker)
    }

    /**
     * Both modules are returned together, so everything bound to MimikInputModuleContributor or
     * Destination in the second module is registered alongside the first. Each call builds fresh
     * Module instances.
     */
    override fun modules(): List<Module> = listOf(module(), mimikInputModule)

    // Built anew on every access, like module()
    private val mimikInputModule: Module
        get() = module {
            // Shopping page
            singleOf(::ShoppingPageModuleContributor) { bind<MimikInputModuleContributor>() }
            factoryOf(::DestinationShopping) { bind<Destination>() }

            // Forms page
            singleOf(::ManageFormsPageModuleContributor) { bind<MimikInputModuleContributor>() }
            factoryOf(::DestinationManageForms) { bind<Destination>() }

            // MyMerchants page
            singleOf(::MyMerchantsPageModuleContributor) { bind<MimikInputModuleContributor>() }
            // Single, unlike the other destinations, so every lookup shares one
            // DestinationMyMerchants instance.
            singleOf(::DestinationMyMerchants) { bind<Destination>() }
            factoryOf(DestinationMyMerchants::MimikOverlay) { bind<Destination>() }
            factoryOf(MyMerchantsFeatureUnlocker::MimikOverlay) { bind<MimikOverlayFeatureUnlocker>() }
            factoryOf(DestinationMyMerchants::DirectSelect) { bind<Destination>() }

            // ShoppingList page
            singleOf(::ShoppingListPageModuleContributor) { bind<MimikInputModuleContributor>() }

            singleOf(::ShoppingListPage_3_0PageModuleContributor) { bind<MimikInputModuleContributor>() }

            // MyOffers page
            singleOf(::MyOffersPageModuleContributor) { bind<MimikInputModuleContributor>() }
            factoryOf(::DestinationMyNewOffers) { bind<Destination>() }

            // OfferCatalogTeaser
            single<EntryPoint.OfferCatalogTeaser> { OfferCatalogTeaserEntryPoint }
            // Qualified by the entry point's route, so this Destination can be looked up by that
            // route name.
            single<Destination>(named(OfferCatalogTeaserEntryPoint.route)) {
                DestinationOfferCatalogTeaser(
                    pageTracker = get(),
                    spaceIdFactory = get(),
                )
            }
            // Factory, unlike the other page contributors, so each resolution creates a new
            // OfferCatalogTeaserModuleContributor.
            factoryOf(::OfferCatalogTeaserModuleContributor) { bind<MimikInputModuleContributor>() }

            featureUnlockerOf(::MyOffersPageFeatureUnlocker)
        }
}
