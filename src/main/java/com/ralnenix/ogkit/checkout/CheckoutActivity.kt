package com.ralnenix.ogkit.checkout

import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.fenmenia.R

/**
 * The checkout, opened by the graph's activity destination for [CheckoutWebArgs] (its url and referrerUrl come as
 * the intent's extras). Each page the [CheckoutNavigator] sends is shown as a [CheckoutWebFragment]; the checkout
 * closes when its view model says so.
 */
class CheckoutActivity : BaseActivity() {

    internal val viewModel: CheckoutActivityViewModel by viewModel()

    private val checkoutNavigator: CheckoutNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the shown pages
        // and their back stack, so sending the first page again would add a duplicate.
        if (savedInstanceState == null) {
            checkoutNavigator.startCheckout()
            // the view model listens before the first page is sent
            viewModel.isSuccessful
            val url = intent.getStringExtra("url").orEmpty()
            val referrer = intent.getStringExtra("referrerUrl")
            // The first page is sent from lifecycleScope, so it is dropped if the activity is
            // destroyed first.
            lifecycleScope.launch { checkoutNavigator.navigate(Uri.parse(url), referrer?.let(Uri::parse)) }
        }
        lifecycleScope.launch {
            // Collecting only while started keeps fragment transactions from being committed after
            // the state is saved, which would throw.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // An event yields its content only once, so collecting again after a restart
                    // does not show the same page twice.
                    viewModel.navigationEvents.collect { event ->
                        event?.getContentOrNullIfEventHasBeenHandled()?.let { showPage(it) }
                    }
                }
                launch {
                    viewModel.closeCheckout.collect { event ->
                        event.getContentOrNullIfEventHasBeenHandled()?.let { close() }
                    }
                }
            }
        }
        // After a successful checkout back closes it; before, it goes back a page, and asks on the first one.
        onBackPressedDispatcher.addCallback(this) {
            if (viewModel.isSuccessful.value) {
                viewModel.closeAfterSuccess()
            } else if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                showCancelDialog()
            }
        }
    }

    private fun showPage(page: CheckoutNavigation.WebView) {
        val fragment = CheckoutWebFragment().apply {
            arguments = CheckoutWebArgs(page.uri.toString(), page.referrer?.toString()).toBundle()
        }
        // The first page is not put on the back stack. Back on it then finds an empty stack and
        // asks before leaving.
        val first = supportFragmentManager.findFragmentById(android.R.id.content) == null
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).apply {
            if (!first) addToBackStack(page.uri.toString())
        }.commit()
    }

    /**
     * Asks whether to leave the checkout; leaving ends it without completing it.
     */
    fun showCancelDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.checkout_cancel_message)
            .setPositiveButton(R.string.checkout_cancel_confirm) { _, _ ->
                viewModel.trackCloseDialogButton(isConfirm = true)
                close()
            }
            .setNegativeButton(R.string.checkout_cancel_dismiss) { _, _ ->
                viewModel.trackCloseDialogButton(isConfirm = false)
            }
            .show()
    }

    private fun close() {
        // The view model is told before the activity finishes.
        viewModel.onFinish()
        finish()
    }
}
