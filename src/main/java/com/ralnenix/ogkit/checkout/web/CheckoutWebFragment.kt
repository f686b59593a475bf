/*
 * Shows the checkout web page as a Compose screen, using a view model that Koin builds from the
 * fragment's URL and referrer arguments. Close records an exit click that carries the view model's
 * isSuccessful value, then asks the hosting CheckoutActivity to show its cancel dialog. Back goes
 * to the activity's back-pressed dispatcher. Once the view exists, each finished page load is
 * logged.
 */
package com.ralnenix.ogkit.checkout.web

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgsLazy
import com.ralnenix.ogkit.checkout.CheckoutActivity
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.ui.ComposeFragment
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.WebViewClientCallback
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

internal class CheckoutWebFragment : ComposeFragment() {

    // navigation-fragment's Fragment.navArgs(), which this module does not depend on, is this lazy over the arguments
    private val args: CheckoutWebArgs by NavArgsLazy(CheckoutWebArgs::class) { requireArguments() }

    /**
     * The arguments are read lazily here, so requireArguments throws if the fragment was added
     * without an arguments bundle.
     */
    private val viewModel: CheckoutWebFragmentViewModel by viewModel {
        WebFragmentViewModel.ViewModelArgs(
            args.url,
            args.referrerUrl,
            null
        ).let { parametersOf(it) }
    }

    @Composable
    override fun Content(scope: CatalogScope) {
        CheckoutContent(scope,
            viewModel,
            onClose = {
                requireActivity().let { it as CheckoutActivity }.apply {
                    viewModel.apply {
                        // The click is tracked before showCancelDialog runs, so it is recorded
                        // even if the user then stays in checkout.
                        trackingDealer.trackEvent(
                            ClickEvent(
                                target = "checkout_buttonExit",
                                additionalParams = mapOf("confirmation" to isSuccessful.value.toString())
                            )
                        )
                    }
                }.showCancelDialog()
            },
            onBack = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This collector runs in the fragment's lifecycleScope, not the view's, so it is cancelled
        // only when the fragment itself is destroyed.
        lifecycleScope.launch {
            WebViewClientCallback.onPageLoadFinished.collect { url ->
                Timber.i("finished loading url $url")
            }
        }
    }
}
