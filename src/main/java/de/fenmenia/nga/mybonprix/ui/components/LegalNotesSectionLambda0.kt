/*
 * Builds the rows of the legal notes section inside a column, in call order: terms and data
 * privacy always, then imprint, withdrawal and cookies only when their flags are set, and
 * open-source licences last. Each row's click handler is remembered with onClick as its key, so it
 * is rebuilt only when the caller passes a new callback. Each handler forwards one fixed ScreenId
 * value to onClick.
 */
package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import de.fenmenia.nga.ui.components.ListItem
import pl.fenmenia.R

internal class LegalNotesSectionLambda0(
    private val onClick: (Int?) -> Unit,
    private val showImprint: Boolean,
    private val showWithdrawal: Boolean,
    private val showCookies: Boolean,
) : @Composable (ColumnScope) -> Unit {
  @Composable
  override fun invoke(scope: ColumnScope) {
    val onTermsClick = remember(onClick) { { onClick(ScreenId.FEATUREBIBLE_SCREEN_GTC); } }
    val terms = stringResource(R.string.mybonprix_itemGTC)
    // Only the terms row gets a subtitle, which is the legal section label.
    ListItem(
        title = terms,
        onClick = onTermsClick,
        modifier = Modifier.testTag("mybonprix_listItem_terms"),
        subtitle = stringResource(R.string.mybonprix_sectionLegal),
    )
    val onClick1 = remember(onClick) { { onClick(ScreenId.FEATUREBIBLE_SCREEN_DATA_PRIVACY); } }
    val privacy = stringResource(R.string.mybonprix_itemDataPrivacy)
    ListItem(title = privacy, onClick = onClick1,
        modifier = Modifier.testTag("mybonprix_listItem_dataPrivacy",),)
    // With showImprint false and the other two flags true, five rows appear: terms, privacy,
    // withdrawal, cookies and licences.
    if (showImprint) {
      val onClick2 = remember(onClick) { { onClick(ScreenId.FEATUREBIBLE_SCREEN_IMPRINT); } }
      val imprint = stringResource(R.string.mybonprix_itemImprint)
      ListItem(title = imprint, onClick = onClick2,
          modifier = Modifier.testTag("mybonprix_listItem_imprint"),)
    }
    if (showWithdrawal) {
      val onClick3 = remember(onClick) { { onClick(ScreenId.FEATUREBIBLE_SCREEN_WITHDRAWAL); } }
      val withdrawal = stringResource(R.string.mybonprix_itemWithdrawal)
      ListItem(title = withdrawal, onClick = onClick3,
          modifier = Modifier.testTag("mybonprix_listItem_withdrawal"),)
    }
    if (showCookies) {
      // The cookies row opens the privacy center screen, and its test tag names privacyCenter
      // rather than cookies.
      val onClick4 = remember(onClick) { { onClick(ScreenId.FEATUREBIBLE_SCREEN_PRIVACY_CENTER); } }
      val cookies = stringResource(R.string.mybonprix_itemCookies)
      ListItem(title = cookies, onClick = onClick4,
          modifier = Modifier.testTag("mybonprix_listItem_privacyCenter"),)
    }
    // The licences row has no flag, so it shows in every configuration and always comes last.
    val onClick5 = remember(onClick) {
        { onClick(ScreenId.MY_FENMENIA_OPEN_SOURCE_LICENSES_SCREEN) }
        }
    val osLicencesLabel = stringResource(R.string.mybonprix_legal_open_source_licences)
    ListItem(title = osLicencesLabel,
            onClick = onClick5,
            modifier = Modifier.testTag("mybonprix_listItem_openSourceLicenses"))
  }
}
