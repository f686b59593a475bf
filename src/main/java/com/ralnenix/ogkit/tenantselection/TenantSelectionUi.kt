/*
 * Shows a list of tenants so the user can pick one. TenantSelection gets its view model from Koin,
 * collects the tenant items it exposes and passes them, with callbacks, to TenantSelectionDialog.
 * TenantSelectionDialog packs those into a spec for the catalog scope. TenantSelectionScaffold and
 * TenantSelectionUi draw the list itself, one TenantSelectionListItem row per tenant, and each row
 * marks the current tenant as selected.
 */
package com.ralnenix.ogkit.tenantselection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.dp
import com.ralnenix.appkit.l10n.countrySelection
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.getL10n
import com.ralnenix.ogkit.ui.theme.painter
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CatalogScope.TenantSelection(onDialogDismiss: () -> Unit, navigateBackLabel: String?, onTenantChanged: ((Tenant) -> Unit)?) {
    // koinViewModel resolves the view model through Koin for the current ViewModelStoreOwner, so
    // the same instance survives recomposition.
    val viewModel: TenantSelectionViewModel = koinViewModel()

    // collectAsState recomposes this function each time tenantInfo emits a new item list.
    val tenantSelectionItems by viewModel.tenantInfo.collectAsState()

    // Both callbacks are wrapped in remember, so the lambda instances stay the same across
    // recompositions and are rebuilt only when the view model or a passed callback changes.
    TenantSelectionDialog(
        this,
        tenantSelectionItems,
        onTenantChanged = remember(viewModel, onTenantChanged) {
            { item: TenantSelectionItem -> viewModel.changeTenant(item, onTenantChanged) }
        },
        onDialogDismiss = remember(onDialogDismiss) { { onDialogDismiss() } }
    )

    // The effect runs on first composition and again only when navigateBackLabel changes, and it
    // forwards the label to the view model even when it is null.
    LaunchedEffect(navigateBackLabel) {
        viewModel.updateNavigateBackLabel(navigateBackLabel)
    }
}

@Composable
fun TenantSelectionDialog(
    scope: CatalogScope,
    tenants: List<TenantSelectionItem>,
    onTenantChanged: (TenantSelectionItem) -> Unit,
    onDialogDismiss: () -> Unit,
) {
    // Passes the items and callbacks in a TenantSelectionDialogSpec to the scope's retrieve under
    // the key "tenantSelectionDialog".
    scope.retrieve(
        TenantSelectionDialogSpec(tenants, onTenantChanged, onDialogDismiss),
        "tenantSelectionDialog"
    )
}

@Composable
fun TenantSelectionScaffold(
    tenants: List<TenantSelectionItem>,
    onTenantSelect: (TenantSelectionItem) -> Unit,
    topBar: @Composable () -> Unit,
    modifier: Modifier,
) {
    // The caller's modifier goes to the Scaffold. The list gets a fresh Modifier padded by the
    // Scaffold's inner padding so the top bar does not cover it.
    Scaffold(
        modifier = modifier,
        topBar = { topBar() },
        content = { padding ->
            TenantSelectionUi(tenants, onTenantSelect, modifier = Modifier.padding(padding))
        }
    )
}

@Composable
fun TenantSelectionUi(
    tenants: List<TenantSelectionItem>,
    onTenantChanged: (TenantSelectionItem) -> Unit,
    modifier: Modifier,
) {
    val strings = getL10n().countrySelection

    val listTitle = getString(strings.listTitleAccessibility)

    // Merging descendant semantics and making the Column focusable lets accessibility services
    // treat the whole list as one focusable node.
    Column(
        modifier = modifier
            .focusable()
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier.semantics {
                // The localized list title becomes the spoken description of the list.
                contentDescription = listTitle
                // rowCount follows the list size, so three tenants are announced as three rows in
                // one column.
                collectionInfo = CollectionInfo(rowCount = tenants.size, columnCount = 1)
            },
            contentPadding = PaddingValues(top = 8.dp, bottom = 40.dp),
        ) {
            // No key is given, so rows are identified by their position in the list.
            items(tenants) { item ->
                TenantSelectionListItem(item, onTenantChanged)
            }
        }
    }
}

@Composable
fun TenantSelectionListItem(
    item: TenantSelectionItem,
    onClick: (TenantSelectionItem) -> Unit
) {
    // The row reports a selected state when the item is the current tenant. The test tag drops
    // hyphens from the locale's language tag, so "de-AT" gives "tenantSelection_item_deAT".
    Row(
        Modifier
            .keyboardFocusBorder()
            .selectable(
                selected = item.isCurrent,
                onClick = { onClick(item) },
                role = Role.Button
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .testTag("tenantSelection_item_${item.tenant.locale.toLanguageTag().replace("-", "")}"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The flag is looked up by the tenant's locale. Its description is null because the name
        // text beside it already describes the row.
        Image(
            painter = LocalOGAssets.current.illustrations.flags.get(item.tenant.locale).painter,
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 12.dp)
                .padding(end = 16.dp)
                .size(24.dp)
        )
        // Weight 1f lets the name fill the row's remaining width. The locale list is built by
        // splitting the language tag on commas, so a single tag such as "fr-CH" gives a one-entry
        // list that guides locale-aware text rendering.
        Text(
            item.tenant.displayName,
            modifier = Modifier.weight(1f),
            style = LocalOGTypography.current.copy.M.copy(localeList = LocaleList(item.tenant.locale.toLanguageTag().split(',').map { Locale(it.trim()) })),
        )
        AnimatedVisibility(
            visible = item.isCurrent,
        ) {
        }
    }
}
