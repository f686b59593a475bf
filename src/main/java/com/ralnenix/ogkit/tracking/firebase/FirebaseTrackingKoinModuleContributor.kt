package com.ralnenix.ogkit.tracking.firebase

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.tracking.api.TrackingService
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

public class FirebaseTrackingKoinModuleContributor : KoinModuleContributor {

    /**
     * The Firebase Analytics tracking service, also bound as a [TrackingService] (branch 11 of ComposeFragmentLambda4
     * with its definition, branch 13 of OGAssetsIconsLambda0, written out).
     */
    override fun module(): Module = module {
        single {
            FirebaseAnalyticsTrackingService(
                firebaseAnalytics = Firebase.analytics,
                config = getConfigStateFlow(),
                dealer = get(),
            )
        } bind TrackingService::class
    }

}
