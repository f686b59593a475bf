package de.fenmenia.nga.push.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.customer.LoginState
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract.Event
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaScreenEventSink
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.ui.components.ListItem
import de.fenmenia.nga.ui.components.LoginBenefit
import de.fenmenia.nga.ui.components.LoginBenefits
import de.fenmenia.nga.ui.components.SecondaryButton
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import java.time.LocalDateTime
import pl.fenmenia.R

/**
 * The account screen's content below its top bar (classId 1): greeting or login benefits, the
 * account and Fenmenia entries the state enables, the legal entries and the footer. Every click is
 * sent to [model] as its [MyFenmeniaContract.Event].
 */
internal class FenmeniaPushDialogContent(
    private val paddingValues: PaddingValues,
    private val model: MyFenmeniaViewModel,
    private val state: State<MyFenmeniaContract.State>,
    @Suppress("unused") private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        val current = state.value
        val onEvent = remember(model) { MyFenmeniaScreenEventSink(model, 0) }
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            when (val loginState = current.loginState) {
                is LoginState.LoggedIn -> Column(Modifier.padding(16.dp)) {
                    loginState.firstName?.let {
                        Text(
                            stringResource(R.string.mybonprix_greeting_loggedIn_name, it),
                            style = FenmeniaTypography.fenmenia.titleMedium,
                        )
                    }
                    current.loginData?.customerId?.let {
                        Text(stringResource(R.string.mybonprix_greeting_loggedIn_customerID, it))
                    }
                }

                is LoginState.LoggedOut -> LoginBenefits(
                    title = stringResource(R.string.mybonprix_greeting_loggedOut_headline),
                    loginText = stringResource(R.string.mybonprix_buttonLogin),
                    onClickLogin = { onEvent(Event.OnClickLogin) },
                    body = if (current.showLoginBenefits) {
                        {
                            LoginBenefit(stringResource(R.string.mybonprix_greeting_loggedOut_benefit_discounts), "mybonprix_benefit_discounts")
                            LoginBenefit(stringResource(R.string.mybonprix_greeting_loggedOut_benefit_easy), "mybonprix_benefit_easy")
                            LoginBenefit(stringResource(R.string.mybonprix_greeting_loggedOut_benefit_secure), "mybonprix_benefit_secure")
                        }
                    } else {
                        null
                    },
                )

                else -> {}
            }

            // Account entries: each shows when its page is configured.
            val account = current.myAccountSectionState
            val accountItems = listOfNotNull(
                (R.string.mybonprix_itemOverview to Event.OnClickOverview).takeIf { account.showOverview },
                (R.string.mybonprix_itemAccountDetails to Event.OnClickAccountDetails).takeIf { account.showPersonalData },
                (R.string.mybonprix_itemInvoices to Event.OnClickInvoices).takeIf { account.showInvoices },
                (R.string.mybonprix_itemOrderHistory to Event.OnClickOrderHistory).takeIf { account.showOrderHistory },
                (R.string.mybonprix_itemCoupons to Event.OnClickCoupons).takeIf { account.showCoupons },
                (R.string.mybonprix_itemForYou to Event.OnClickForYou).takeIf { account.showForYou },
            )
            Section(R.string.mybonprix_sectionMyAccount, accountItems, onEvent)
            Section(
                R.string.mybonprix_sectionFenmenia,
                listOf(
                    R.string.mybonprix_itemSocialMedia to Event.OnClickSocialMedia,
                    R.string.mybonprix_itemCorporate to Event.OnClickCorporate,
                ),
                onEvent,
            )
            Section(
                R.string.mybonprix_sectionLegal,
                listOfNotNull(
                    R.string.mybonprix_itemGTC to Event.OnClickGTC,
                    R.string.mybonprix_itemDataPrivacy to Event.OnClickDataPrivacy,
                    (R.string.mybonprix_itemImprint to Event.OnClickImprint).takeIf { current.showImprint },
                    (R.string.mybonprix_itemWithdrawal to Event.OnClickWithdrawal).takeIf { current.showWithdrawal },
                    (R.string.mybonprix_itemCookies to Event.OnClickCookies).takeIf { current.showPrivacyCenter },
                    R.string.mybonprix_legal_open_source_licences to Event.OnClickOpenSource,
                ),
                onEvent,
            )

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (current.loginState is LoginState.LoggedIn) {
                    SecondaryButton(
                        text = stringResource(R.string.mybonprix_buttonLogout),
                        onClick = { onEvent(Event.OnClickLogout) },
                        modifier = Modifier,
                        enabled = true,
                    )
                }
                Text(stringResource(R.string.mybonprix_legal_hint))
                Text(stringResource(R.string.mybonprix_legal_copyright, LocalDateTime.now().year))
            }
        }
    }

    /** A titled list of entries; nothing at all when [items] is empty. */
    @Composable
    private fun Section(title: Int, items: List<Pair<Int, Event>>, onEvent: (Event) -> Unit) {
        items.forEachIndexed { index, (label, event) ->
            ListItem(
                title = stringResource(label),
                onClick = { onEvent(event) },
                subtitle = if (index == 0) stringResource(title) else null,
            )
        }
    }
}
