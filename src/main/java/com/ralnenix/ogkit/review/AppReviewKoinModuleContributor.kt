/*
 * Wires the in-app review feature into Koin. It registers a Play review manager, a preferences
 * DataStore, a cooldown permission backed by that store and the review launcher built on these. It
 * also registers two entry points that trigger the launcher, one from URLs and one after checkout.
 * Every definition is a single, so both entry points share one launcher and one cooldown state.
 * The bind calls also expose the entry points under the UrlHandler and CheckoutCompletedHandler
 * types.
 */
package com.ralnenix.ogkit.review

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

public class AppReviewKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module {
        return module {
            single<ReviewManager> { ReviewManagerFactory.create(androidContext()) }
            // A DataStore file must have only one active instance per process, so it is a single.
            single(named(DATA_STORE_NAME)) {
                PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile(DATA_STORE_NAME) }
            }
            // The cooldown permission must ask for the store with the same qualifier it was
            // registered under, or Koin cannot resolve it.
            single<AppReviewPermission> {
                CoolDownPermission(
                    dataStore = get(named(DATA_STORE_NAME)),
                    config = getConfigStateFlow(),
                )
            }
            // Depends on the ReviewManager and the permission registered above.
            single<PlayStoreInAppReview> {
                PlayStoreInAppReview(
                    reviewManager = get(),
                    coroutineScope = getCoroutineScope(),
                    activityListener = get(),
                    permission = get(),
                    config = getConfigFlow(),
                )
            }
            // Registered under its own class and, through bind, as a UrlHandler.
            single {
                AppReviewUrlHandler(
                    appReview = get(),
                    config = getConfigStateFlow(),
                    coroutineScope = getCoroutineScope(),
                )
            } bind UrlHandler::class
            // Like the URL handler, this reuses the single PlayStoreInAppReview, so it shares the
            // same permission and prefetched state.
            single {
                AppReviewCheckoutCompletedHandler(
                    appReview = get(),
                    config = getConfigStateFlow(),
                )
            } bind CheckoutCompletedHandler::class
        }
    }

    public companion object {
        /**
         * Used both as the Koin qualifier and as the preferences file name, so the store and its
         * lookups stay in step.
         */
        private const val DATA_STORE_NAME = "app_review"
    }
}
