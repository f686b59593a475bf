/*
 * Renders the tenant selection inside a Compose dialog. The scaffold lists the spec's tenants and
 * forwards a pick to onTenantSelect, while the app bar carries a localised title and a close icon.
 * Both the close button and a dismiss request, such as back or an outside tap, go to the same
 * onDialogDismissed callback. Colours, typography and the icon come from the theme locals, and
 * texts come from getString keys.
 */
package com.ralnenix.ogkit.tenantselection

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.painter

/**
 * Default catalog definition of the tenant selection: a full-screen dialog with the tenant list
 * under an app bar whose close button dismisses it.
 */
@Composable
fun CatalogScope.TenantSelectionDialog(spec: TenantSelectionDialogSpec) {
    // usePlatformDefaultWidth = false drops the platform's default dialog width, so the scaffold's
    // fillMaxSize can cover the screen.
    Dialog(
        onDismissRequest = spec.onDialogDismissed,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        TenantSelectionScaffold(
            tenants = spec.tenants,
            onTenantSelect = spec.onTenantSelect,
            topBar = {
                TopAppBar(
                    title = { Text(getString("countrySelection.title"), style = LocalOGTypography.current.appbar) },
                    navigationIcon = {
                        IconButton(onClick = spec.onDialogDismissed) {
                            // The close icon gets a localised content description so accessibility
                            // services can announce it.
                            Icon(
                                painter = LocalOGAssets.current.icons.close.painter,
                                contentDescription = getString("countrySelection.close.accessibility"),
                            )
                        }
                    },
                    backgroundColor = LocalOGColors.current.topAppBarElement.background,
                    contentColor = LocalOGColors.current.topAppBarElement.title,
                )
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
