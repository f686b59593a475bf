package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

public class InboxUiKoinModuleContributor : KoinModuleContributor {
    override fun dependencies(): List<Class<out KoinModuleContributor>> = emptyList()

    override fun module(): Module =
        module {
            // Two providers share the same dependencies and differ only in the predicate; the
            // second keeps only messages whose type is SPECIAL_COHORT, the first uses its default
            // predicate.
            single<InboxSelector> {
                InboxSelectorImpl(
                    providers =
                        listOf(
                            MarketingInboxRemoteDataProvider(
                                remoteData = get(),
                                isInSandbox = get(named("iSandbox")),
                                configuration = get(),
                                scope = get(named(GLOBAL_SCOPE)),
                                logger = get(),
                            ),
                            MarketingInboxRemoteDataProvider(
                                remoteData = get(),
                                isInSandbox = get(named("iSandbox")),
                                configuration = get(),
                                scope = get(named(GLOBAL_SCOPE)),
                                logger = get(),
                                predicate = {
                                    it.type == MarketingPageMessage.Type.SPECIAL_COHORT
                                },
                            )
                        )
                )
            }
            // Created once for the whole Koin scope, so every injection point shares one view
            // model bound to the global scope.
            single {
                MainInboxViewModel(
                    applicationScope = get(named(GLOBAL_SCOPE)),
                    remoteData = get(),
                    inboxSelector = get(),
                    config = get(),
                    inboxInstrumentation = get(),
                    featureToggleRepository = get(),
                )
            }
            // Registered under a type-derived qualifier so that ContentsLoaderSelector receives
            // this exact loader.
            single<ContentsLoader>(named<InboxContentsLoader>()) {
                InboxContentsLoader(remoteData = get(), config = get())
            }
            // The lookup here must use the same qualifier as the registration above.
            single { ContentsLoaderSelector(get(named<InboxContentsLoader>())) }
        }
}
