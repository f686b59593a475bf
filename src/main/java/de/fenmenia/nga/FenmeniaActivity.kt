/*
 * Hosts the app's bottom-navigation screens in Compose and also shows a coupon bottom sheet when
 * it is asked to navigate there. The coupon sheet is driven by the openCouponSheet flow.
 * handleNavigation sets that flow to true, and dismissing the sheet sets it back to false. On
 * creation, the launch intent's URI is handed to the view model as a deep link. On Android 14 and
 * later, a screen capture callback is registered in onStart and unregistered in onStop. A detected
 * capture asks the screenshot repository to open its screenshot UI. The registration and
 * permission flags live on screenCaptureHandler.
 */
package de.fenmenia.nga

import android.Manifest
import android.app.Activity.ScreenCaptureCallback
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.ui.OGThemeProvider
import de.fenmenia.nga.ScreenCaptureHelper.ScreenCaptureHandler
import de.fenmenia.nga.engagementUI.CouponSheetNavigation
import de.fenmenia.nga.engagementUI.ui.couponStore.CouponBottomSheetContent
import de.fenmenia.nga.ui.componentsOld.FenmeniaBottomNavigation
import de.fenmenia.nga.ui.data.ScreenshotTriggerRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.compose.koinInject
import androidx.compose.runtime.CompositionLocalProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class FenmeniaActivity : BottomNavigationActivity() {
    private val fenmeniaActivityViewModel: FenmeniaActivityViewModel by viewModel()
    private val composableThemeProvider: OGThemeProvider by inject()
    /**
     * Created on the first onStart and then reused, so its isRegistered and canRegisterInSession
     * flags carry across start/stop cycles of this activity instance.
     */
    var screenCaptureHandler: ScreenCaptureHandler? = null

    private val screenshotTriggerRepository: ScreenshotTriggerRepository by inject()

    /**
     * The single source of truth for whether the coupon sheet is visible. Only handleNavigation
     * sets it to true, and only the sheet's dismiss request sets it to false.
     */
    val openCouponSheet = MutableStateFlow(false)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun CouponUiBottomSheet() {
        // Collecting as state recomposes this function whenever the flow changes, so the sheet
        // leaves the composition as soon as the value becomes false.
        val show by openCouponSheet.collectAsState()
        if (show) {
            ModalBottomSheet(onDismissRequest = { openCouponSheet.value = false }) {
                CouponBottomSheetContent()
            }
        }
    }

    override fun handleNavigation(navigation: Navigation) {
        // Coupon navigations never reach the base class, so they only toggle the sheet. Every
        // other navigation goes through the inherited handling.
        if (navigation is CouponSheetNavigation) {
            openCouponSheet.value = true
        } else {
            super.handleNavigation(navigation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch URI may be null when the activity was started without data. It is passed
        // unchanged to handleDeepLink below.
        val target = intent.data
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ),
            navigationBarStyle = SystemBarStyle.light(
                android.graphics.Color.TRANSPARENT,
                android.graphics.Color.TRANSPARENT,
            ),
        )
        setContent {
            composableThemeProvider.ComposeTheme {
                // the screens of the tabs and the coupon sheet draw their elements from the catalog, as in
                // OnboardingActivity
                CompositionLocalProvider(LocalCatalogScope provides CatalogScope(koinInject<MutableElementCatalog>())) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The bottom navigation bar below takes up the last 56dp.
                    NavigationContent(
                        modifier = Modifier
                            .weight(1f)
                            .consumeWindowInsets(PaddingValues(bottom = 56.dp)),
                        null,
                        null,
                    )

                    // Reading the entries as state rebuilds the bar when the view model publishes
                    // new entries. Selections are sent back to the same view model.
                    val bottomNavItems by bottomNavViewModel.bottomNavigationViewEntries.collectAsState()
                    FenmeniaBottomNavigation(
                        bottomNavItems,
                        onItemSelect = { bottomNavViewModel.onEntrySelected(it) },
                    )
                }
                // Sits inside the same catalog provider as the Column, so the sheet's content
                // resolves elements from the same catalog scope.
                CouponUiBottomSheet()
                }
            }
        }
        // handleDeepLink runs in the view model's coroutine scope, so it is tied to the view
        // model's lifetime rather than to the composition.
        fenmeniaActivityViewModel.viewModelScope.launch {
            fenmeniaActivityViewModel.handleDeepLink(target)
        }
    }

    override fun onStart() {
        super.onStart()

        // Screen capture callbacks only exist from API 34, so older devices skip detection
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val handler = screenCaptureHandler ?: ScreenCaptureHandler(
                callback = ScreenCaptureCallback {
                    screenshotTriggerRepository.requestToOpenScreenshotTrendUI()
                },
            ).also {
                screenCaptureHandler = it
            }

            val hasDetectScreenCapturePermission =
                checkSelfPermission(Manifest.permission.DETECT_SCREEN_CAPTURE) ==
                    PackageManager.PERMISSION_GRANTED
            // Returns early when an earlier attempt was refused or a callback is already active,
            // so at most one registration is held at a time.
            if (!handler.canRegisterInSession || handler.isRegistered) return
            if (!hasDetectScreenCapturePermission) {
                // Marks registration as impossible for this handler, so later onStart calls return
                // at the check above instead of logging again.
                handler.canRegisterInSession = false
                Timber.w("Skipping screen capture callback registration because DETECT_SCREEN_CAPTURE is not granted.")
                return
            }

            try {
                // The callback runs on the main executor, so the repository call happens on the
                // main thread.
                registerScreenCaptureCallback(mainExecutor, handler.callback)
                handler.isRegistered = true
            } catch (securityException: SecurityException) {
                // A refused registration is treated like a missing permission, so no retry is made
                // while this handler exists.
                handler.canRegisterInSession = false
                Timber.w(securityException, "Unable to register screen capture callback.")
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Nothing to undo if onStart never created a handler.
            val handler = screenCaptureHandler ?: return
            if (!handler.isRegistered) return
            try {
                unregisterScreenCaptureCallback(handler.callback)
            } catch (securityException: SecurityException) {
                Timber.w(securityException, "Unable to unregister screen capture callback.")
            } finally {
                // Cleared in finally so that even a failed unregister lets the next onStart
                // register again.
                handler.isRegistered = false
            }
        }
    }
}
