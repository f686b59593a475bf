/*
 * Shows the settings screen: it gets a SettingsViewModel from Koin, collects its state and builds
 * a settings section. When the state holds a tenant, a country section follows under a divider.
 * Each user action becomes a SettingsContract.Event passed to viewModel.onEvent, so only the view
 * model changes state. While state.showTenantSelection is true, the catalog scope's tenant
 * selection is composed, and its dismiss and pick callbacks go back to the view model as events.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.tenantselection.TenantSelection
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import de.fenmenia.nga.mybonprix.ui.components.MyFenmeniaSection
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import kotlinx.coroutines.flow.SharedFlow
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsScreen() {
    // Read once from a composition local, so an enclosing composable must provide it; both the nav
    // bar and the tenant selection use it.
    val catalogScope = LocalCatalogScope.current
    val viewModel = koinViewModel<SettingsViewModel>()
    // Any new state from the view model recomposes this screen; the delegate makes each read of
    // state return the current value.
    val state by viewModel.state.collectAsState()
    TrackScreenView("mybonprix_settings")
    FenmeniaTheme {
        Scaffold(
            topBar = { FenmeniaNavBar(catalogScope) },
            content = { innerPadding ->
                Surface(modifier = Modifier.padding(innerPadding)) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        MyFenmeniaSection {
                            // Each callback is remembered with viewModel as key, so the same
                            // lambda instance survives recomposition and only a new view model
                            // creates new ones.
                            SettingsSectionContent(
                                state = state,
                                onClickPushSettings = remember(viewModel) {
                                    { viewModel.onEvent(SettingsContract.Event.OnClickPushSettings) }
                                },
                                onClickCookieSettings = remember(viewModel) {
                                    { viewModel.onEvent(SettingsContract.Event.OnClickCookieSettings) }
                                },
                                onClickAccountDeletion = remember(viewModel) {
                                    { viewModel.onEvent(SettingsContract.Event.OnClickAccountDeletion) }
                                }
                            )
                        }

                        // Copying to a local val lets the null check smart-cast it, which a
                        // delegated property read would not allow.
                        val tenant = state.tenant
                        if (tenant != null) {
                            HorizontalDivider()
                            MyFenmeniaSection {
                                TenantSectionContent(
                                    tenant = tenant,
                                    onClickChangeCountry = remember(viewModel) {
                                        { viewModel.onEvent(SettingsContract.Event.OnClickChangeCountry) }
                                    }
                                )
                            }
                        }
                    }

                    // Composed inside the Surface after the Column, so it only exists while the
                    // flag stays true.
                    if (state.showTenantSelection) {
                        // The lambda ignores the chosen Tenant and sends only OnTenantChanged.
                        catalogScope.TenantSelection(
                            remember(viewModel) {
                                { viewModel.onEvent(SettingsContract.Event.OnTenantChangeDismissed) }
                            },
                            "mybonprix",
                            remember(viewModel) {
                                { _: Tenant -> viewModel.onEvent(SettingsContract.Event.OnTenantChanged) }
                            }
                        )
                    }
                }
            },
        )
    }
}
