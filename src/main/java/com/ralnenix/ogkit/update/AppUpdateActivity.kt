package com.ralnenix.ogkit.update

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.ui.OGThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AppUpdateActivity : BaseActivity() {

    private val viewModel: AppUpdateViewModel by viewModel()
    private val composableThemeProvider: OGThemeProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the update check from onCreate, tied to the activity lifecycle, so it is
        // cancelled when the activity is destroyed; the activity is passed in so the check can
        // start flows from it.
        lifecycleScope.launch { viewModel.checkForUpdate(this@AppUpdateActivity) }

        setContent {
            composableThemeProvider.ComposeTheme {
                // The catalog is resolved from this activity's Koin scope on each composition.
                val catalog = getKoinScope().get<MutableElementCatalog>()
                val catalogScope = CatalogScope(catalog)
                val state by viewModel.state.collectAsState()
                AppUpdateScreen(
                    catalogScope = catalogScope,
                    headerText = state.headerText.text,
                    bodyText = state.bodyText.text,
                    buttonText = state.buttonText.text,
                    onButtonClicked = { viewModel.onDismiss() }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is checked; any result other than RESULT_OK for it is logged as a
        // failed in-app update and nothing else is done.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            Timber.e("In-app update failed with result code: $resultCode")
        }
    }

    companion object
}
