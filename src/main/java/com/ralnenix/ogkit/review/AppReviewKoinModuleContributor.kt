package com.ralnenix.ogkit.review

import com.google.android.play.core.review.ReviewManager
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.navigation.UrlHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

public class AppReviewKoinModuleContributor : KoinModuleContributor {

    override fun module(): Module {
        return module {
            single<ReviewInfo.HasReviewDialogFactory> {
                AppReviewInfoHasReviewDialog()
            }
            single<ReviewInfo.RequestReviewFlowFactory> {
                AppReviewInfoRequestReviewFlow()
            }
            // One ReviewManager is built from the application context and shared by every review
            // consumer.
            single<ReviewManager> { AppReviewManagerFactory.create(androidContext()) }
            single<AppReviewInvokeApi29> {
                AppReviewInvokeApi29(
                    keyValueStore = get()
                )
            }
            // Depends on the two ReviewInfo factories, the ReviewManager and the API 29 helper
            // registered above.
            single<PlayStoreInAppReview> {
                PlayStoreInAppReview(
                    hasReviewDialogFactory = get(),
                    requestReviewFlowFactory = get(),
                    reviewManager = get(),
                    reviewInvokeApi29 = get(),
                )
            }
            // Bound as a UrlHandler and a CheckoutCompletedHandler, so review can start from a
            // matching URL or after checkout.
            single<UrlHandler> {
                AppReviewUrlHandler(
                    appReview = get(),
                    config = get(),
                    coroutineScope = get(),
                )
            }
            single<CheckoutCompletedHandler> {
                AppReviewCheckoutCompletedHandler(
                    appReview = get(),
                    config = get(),
                )
            }
        }
    }

    public companion object
}
