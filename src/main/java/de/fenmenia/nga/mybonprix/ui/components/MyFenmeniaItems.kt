package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.customer.LoginState
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract.Event
import de.fenmenia.nga.ui.components.ListItem
import pl.fenmenia.R

/**
 * The account entries: overview, personal data, order history, invoices and coupons for a visitor who is not
 * logged out, each when the state enables it; "for you" for any login state. The section title goes on the first
 * entry shown of the first two.
 */
@Composable
fun ColumnScope.MyAccountItems(
    loginState: LoginState,
    state: MyFenmeniaContract.MyAccountSectionState?,
    onEvent: (Event) -> Unit,
) {
    val section = stringResource(R.string.mybonprix_sectionMyAccount)
    // Account entries need both a login state other than LoggedOut and a non-null state. A null
    // state shows none of them.
    if (loginState != LoginState.LoggedOut && state != null) {
        if (state.showOverview) {
            ListItem(stringResource(R.string.mybonprix_itemOverview), { onEvent(Event.OnClickOverview) }, Modifier.testTag("mybonprix_listItem_overview"), subtitle = section)
        }
        // The section title goes here only when the overview is hidden, so it appears once, on
        // whichever of the two comes first. If both are hidden, no entry carries it.
        if (state.showPersonalData) {
            ListItem(
                stringResource(R.string.mybonprix_itemMyData), { onEvent(Event.OnClickAccountDetails) }, Modifier.testTag("mybonprix_listItem_mydata"),
                subtitle = section.takeIf { !state.showOverview },
            )
        }
        if (state.showOrderHistory) {
            ListItem(stringResource(R.string.mybonprix_itemOrderHistory), { onEvent(Event.OnClickOrderHistory) }, Modifier.testTag("mybonprix_listItem_orderHistory"))
        }
        if (state.showInvoices) {
            ListItem(stringResource(R.string.mybonprix_itemMyInvoices), { onEvent(Event.OnClickInvoices) }, Modifier.testTag("mybonprix_listItem_invoices"))
        }
        if (state.showCoupons) {
            ListItem("Meine Gutscheine", { onEvent(Event.OnClickCoupons) }, Modifier.testTag("mybonprix_listItem_coupons"))
        }
    }
    // "For you" depends only on the state flag, not on the login state; a null state hides it.
    if (state?.showForYou == true) {
        ListItem(stringResource(R.string.mybonprix_itemFYP), { onEvent(Event.OnClickForYou) }, Modifier.testTag("mybonprix_listItem_forYou"))
    }
}

/** The Fenmenia entries: help and contact (with the section title), the company pages and social media. */
@Composable
fun ColumnScope.FenmeniaSectionItems(onEvent: (Event) -> Unit) {
    // Help comes first and carries the section title. All three entries are always shown.
    ListItem(
        stringResource(R.string.mybonprix_itemHelp), { onEvent(Event.OnClickHelp) }, Modifier.testTag("mybonprix_listItem_helpContact"),
        subtitle = stringResource(R.string.mybonprix_sectionFenmenia),
    )
    ListItem(stringResource(R.string.mybonprix_itemCompany), { onEvent(Event.OnClickCorporate) }, Modifier.testTag("mybonprix_listItem_company"))
    ListItem(stringResource(R.string.mybonprix_itemSocialMedia), { onEvent(Event.OnClickSocialMedia) }, Modifier.testTag("mybonprix_listItem_social"))
}

/** The legal entries (LegalNotesSectionLambda0), each click naming its [ScreenId]. */
@Composable
fun ColumnScope.LegalNotesItems(showImprint: Boolean, showWithdrawal: Boolean, showCookies: Boolean, onClick: (Int?) -> Unit) {
    // Invoked on this ColumnScope, so the entries land in the caller's column.
    LegalNotesSectionLambda0(onClick, showImprint, showWithdrawal, showCookies)(this)
}

/** The account event a legal entry's [ScreenId] stands for. */
fun legalNotesEvent(screenId: Int?): Event? = when (screenId) {
    // Null or any id other than these six gives null, and the caller then sends no event.
    ScreenId.FEATUREBIBLE_SCREEN_GTC -> Event.OnClickGTC
    ScreenId.FEATUREBIBLE_SCREEN_DATA_PRIVACY -> Event.OnClickDataPrivacy
    ScreenId.FEATUREBIBLE_SCREEN_IMPRINT -> Event.OnClickImprint
    ScreenId.FEATUREBIBLE_SCREEN_WITHDRAWAL -> Event.OnClickWithdrawal
    ScreenId.FEATUREBIBLE_SCREEN_PRIVACY_CENTER -> Event.OnClickCookies
    ScreenId.MY_FENMENIA_OPEN_SOURCE_LICENSES_SCREEN -> Event.OnClickOpenSource
    else -> null
}
