package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import de.fenmenia.nga.ui.components.ListItem
import de.fenmenia.nga.ui.components.TopAppBar
import pl.fenmenia.R

/** The settings screen's top bar, titled as the compiled form of the screen titles it. */
@Composable
fun FenmeniaNavBar(scope: CatalogScope) {
    // The title is read from the string resource on every composition, so it follows a locale
    // change.
    scope.TopAppBar(TopAppBarTitle.fromString(stringResource(R.string.mybonprixSettings_title)), Modifier, false)
}

/** Push settings, then the privacy (cookie) settings and the account deletion where the state shows them. */
@Composable
fun ColumnScope.SettingsSectionContent(
    state: SettingsContract.State,
    onClickPushSettings: () -> Unit,
    onClickCookieSettings: () -> Unit,
    onClickAccountDeletion: () -> Unit,
) {
    // This entry is always shown and always first, so it alone carries the section subtitle.
    ListItem(
        stringResource(R.string.mybonprix_settings_itemPushSettings), onClickPushSettings,
        Modifier.testTag("mybonprix_settings_itemPushSettings"), subtitle = stringResource(R.string.mybonprixSettings_title),
    )
    // The cookie and deletion entries appear only when their state flags are set. They carry no
    // subtitle and sit under the push entry's section.
    if (state.showPrivacyCenter) {
        ListItem(stringResource(R.string.mybonprix_itemCookies), onClickCookieSettings, Modifier.testTag("mybonprix_settings_itemCookies"))
    }
    if (state.showAccountDeletion) {
        ListItem(
            stringResource(R.string.mybonprix_settings_itemAccountDeletion), onClickAccountDeletion,
            Modifier.testTag("mybonprix_settings_itemAccountDeletion"),
        )
    }
}

/** The country the app runs for; a click opens the country selection. */
@Composable
fun ColumnScope.TenantSectionContent(tenant: Tenant, onClickChangeCountry: () -> Unit) {
    // The tenant's display name is shown as given, not read from resources; the country section
    // title goes below it as its subtitle.
    ListItem(
        tenant.displayName, onClickChangeCountry, Modifier.testTag("mybonprix_settings_itemCountry"),
        subtitle = stringResource(R.string.mybonprix_settings_sectionCountry),
    )
}
