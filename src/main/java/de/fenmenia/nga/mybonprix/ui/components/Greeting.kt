package de.fenmenia.nga.mybonprix.ui.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEachIndexed
import com.ralnenix.ogkit.customer.LoginState
import androidx.core.content.pm.PackageInfoCompat
import de.fenmenia.nga.customer.CustomerLoginResource
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.NewsletterAnimationState
import de.fenmenia.nga.ui.components.PrimaryButton
import de.fenmenia.nga.ui.components.SecondaryButton
import de.fenmenia.nga.ui.layout.OptInPromoIcon
import de.fenmenia.nga.ui.layout.OptInPromoLayout
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import pl.fenmenia.R
import java.time.LocalDateTime

/**
 * Shows UserGreeting for LoggedIn and BenefitGreeting for LoggedOut, and renders nothing for any
 * other LoginState. The logged-in branch uses only resource and isGreeting, and the logged-out
 * branch uses only fillBackground and onEvent.
 */
@Composable
fun Greeting(
    loginState: LoginState,
    resource: CustomerLoginResource?,
    fillBackground: Boolean,
    onEvent: (MyFenmeniaContract.Event) -> Unit,
    isGreeting: Boolean,
) {
    when (loginState) {
        is LoginState.LoggedIn -> UserGreeting(loginState.firstName, resource?.customerId, isGreeting)
        is LoginState.LoggedOut -> BenefitGreeting(fillBackground, onEvent)
        else -> { /* no-op */ }
    }
}

/**
 * Each text line is optional: a null name drops the greeting and a null customerId drops the ID
 * line, so when both are null the padded Column is empty. When isGreeting is true, the name goes
 * into a fixed inline string instead of the localized resource.
 */
@Composable
fun UserGreeting(
    name: String?,
    customerId: String?,
    isGreeting: Boolean,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        name?.let {
            Text(
                modifier = Modifier.testTag("mybonprix_text_greeting"),
                text = if (isGreeting) "Moin, $name!" else stringResource(R.string.mybonprix_greeting_loggedIn_name, name),
                style = FenmeniaTypography.fenmenia.titleMedium
            )
        }

        customerId?.let {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .testTag("mybonprix_text_customerData"),
                text = stringResource(R.string.mybonprix_greeting_loggedIn_customerID, customerId),
                color = Color(0xFF707275),
                fontWeight = FontWeight.Normal,
                style = FenmeniaTypography.sourceSans.titleSmall
            )
        }
    }
}

@Composable
fun BenefitGreeting(
    fillBackground: Boolean,
    onEvent: (MyFenmeniaContract.Event) -> Unit,
) {

    // In each pair, first is the visible and spoken label and second is the test tag on its Text.
    // The list order sets the rowIndex reported to accessibility, from 0 to 2.
    val benefits = listOf(
        stringResource(R.string.mybonprix_greeting_loggedOut_benefit_discounts) to
            "mybonprix_text_discount",
        stringResource(R.string.mybonprix_greeting_loggedOut_benefit_easy) to
            "mybonprix_text_functions",
        stringResource(R.string.mybonprix_greeting_loggedOut_benefit_secure) to
            "mybonprix_text_order",
    )
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The headline and the benefit checklist appear only when fillBackground is true, while
        // the login button below is always shown.
        if (fillBackground) {
            Text(
                text = stringResource(R.string.mybonprix_greeting_loggedOut_headline),
                style = FenmeniaTypography.fenmenia.titleMedium
            )
            // Declares a one-column collection with benefits.size rows (here 3), so accessibility
            // services can announce a position such as item 2 of 3. Because mergeDescendants is
            // false, each row stays its own node.
            Column(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    collectionInfo = CollectionInfo(rowCount = benefits.size, columnCount = 1)
                },
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Each Row merges its icon and text into one node whose description is the label,
                // and the index is passed on as that row's position in the collection.
                benefits.fastForEachIndexed { index, label ->
                    Row(
                        modifier =
                            Modifier.semantics(mergeDescendants = true) {
                                contentDescription = label.first
                                collectionItemInfo = CollectionItemInfo(
                                    rowIndex = index,
                                    rowSpan = 1,
                                    columnIndex = 0,
                                    columnSpan = 1,
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The check icon is decorative, so a null description keeps it out of the
                        // merged announcement.
                        Icon(Icons.Outlined.Check, contentDescription = null)
                        Text(
                            text = label.first,
                            modifier = Modifier.testTag(label.second),
                            style = FenmeniaTypography.sourceSans.titleSmall,
                            fontWeight = FontWeight.Normal,
                            lineHeight = FenmeniaTypography.sourceSans.titleSmall.fontSize,
                        )
                    }
                }
            }
        }

        // Because remember is keyed on onEvent, the same click lambda is kept across
        // recompositions until the callback itself changes.
        PrimaryButton(
            text = stringResource(R.string.mybonprix_buttonLogin),
            onClick = remember(onEvent) {
                { onEvent(MyFenmeniaContract.Event.OnClickLogin) }
            },
            modifier = Modifier.testTag("mybonprix_button_login")
        )
    }
}

/**
 * FenmeniaSection, LegalNotesSection and MyAccountSection only wrap their item lists in
 * MyFenmeniaSection, so all three get the same 6 dp bottom spacing.
 */
@Composable
fun FenmeniaSection(onEvent: (MyFenmeniaContract.Event) -> Unit) {
    MyFenmeniaSection {
        FenmeniaSectionItems(onEvent)
    }
}

/**
 * The three show flags and onClick are passed unchanged to LegalNotesItems.
 */
@Composable
fun LegalNotesSection(
    showImprint: Boolean,
    showWithdrawal: Boolean,
    showCookies: Boolean,
    onClick: (Int?) -> Unit,
) {
    MyFenmeniaSection {
        LegalNotesItems(
            showImprint = showImprint,
            showWithdrawal = showWithdrawal,
            showCookies = showCookies,
            onClick = onClick,
        )
    }
}

@Composable
fun MyAccountSection(
    loginState: LoginState,
    state: MyFenmeniaContract.MyAccountSectionState?,
    onEvent: (MyFenmeniaContract.Event) -> Unit,
) {
    MyFenmeniaSection {
        MyAccountItems(loginState, state, onEvent)
    }
}

/**
 * The caller's content runs in ColumnScope inside a top-aligned, start-aligned column.
 */
@Composable
fun MyFenmeniaSection(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.padding(bottom = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

@Composable
fun LegalInfoFooter(
    loginState: LoginState,
    onEvent: (MyFenmeniaContract.Event) -> Unit,
) {
    val context = LocalContext.current

    // With no key, remember builds the version string once and keeps it while the footer stays in
    // composition. If the package lookup throws, runCatching turns the failure into an empty
    // string instead of a crash. For example, versionName 1.2.0 with long version code 345 gives
    // "1.2.0 (345)".
    val versionInfo = remember {
        runCatching {
            val versionNumber = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            val buildNumber = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            "$versionNumber ($buildNumber)"
        }.getOrDefault("")
    }

    // Taps on the copyright text, counted towards unlocking the hidden settings
    var copyrightStep by remember { mutableIntStateOf(0) }

    // This is the number of taps needed to send CopyInstallationId. It is a plain local, so it is
    // 7 again on every recomposition.
    var activationCount = 7

    // A countdown is shown only after taps 4 to 6. For example, after the fifth tap the toast
    // shows 2. Steps 0 to 3 show nothing, and step 7 never lasts into a recomposition because the
    // click handler resets it to 0.
    if (copyrightStep in 4 until activationCount) {
        // Tells the user how many taps are still missing
        DisposableEffect(copyrightStep) {
            val toast = Toast.makeText(context, "${activationCount - copyrightStep}", Toast.LENGTH_SHORT)
            toast.show()
            onDispose { toast.cancel() }
        }
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (loginState is LoginState.LoggedIn) {
            SecondaryButton(
                text = stringResource(R.string.mybonprix_buttonLogout),
                onClick = { onEvent(MyFenmeniaContract.Event.OnClickLogout) },
                modifier = Modifier.testTag("mybonprix_button_logout"),
                enabled = true,
            )
        }
        SmallLegalText(
            text = stringResource(R.string.mybonprix_legal_hint)
        )
        // The year comes from LocalDateTime.now() on each recomposition, so the device clock
        // decides it. A null indication means the hidden tap target shows no ripple.
        SmallLegalText(
            text = stringResource(R.string.mybonprix_legal_copyright, LocalDateTime.now().year),
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // The counter grows by one per tap. On reaching activationCount, it is reset
                // before the event is sent, so one event goes out per seven taps and the next tap
                // starts again at 1.
                copyrightStep++
                if (copyrightStep >= activationCount) {
                    copyrightStep = 0
                    onEvent(MyFenmeniaContract.Event.CopyInstallationId)
                }
            }
        )
        // This line is blank when the package lookup failed.
        SmallLegalText(
            text = versionInfo
        )
    }
}

/**
 * fillMaxWidth makes the centered alignment span the whole footer. It is chained after the
 * caller's modifier, so a clickable modifier passed in covers the full width as well.
 */
@Composable
fun SmallLegalText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
        color = Color(0xFF666666)
    )
}

/**
 * Fills OptInPromoLayout by position: headline, its test tag, icons, action, legal hint, later
 * button and modifier. In CHECK_EMAIL_PROMPT the action slot shows CheckEmail, and the legal hint
 * and later button are passed as null. In every other state, the subscribe button sends
 * OnClickNewsletterOptIn.
 */
@Composable
fun NewsletterOptInPromotion(
    onEvent: (CommunicationOptInContract.Event) -> Unit,
    state: NewsletterAnimationState,
) {
    OptInPromoLayout(
        stringResource(R.string.nlOptIn_headline),
        "mybonprix_text_newsletterHeadline",
        { NewsletterOptInIcons(state) },
        {
            if (state == NewsletterAnimationState.CHECK_EMAIL_PROMPT) {
                CheckEmail()
            } else {
                AnimatedSubscribeButton(state) { onEvent(CommunicationOptInContract.Event.OnClickNewsletterOptIn) }
            }
        },
        if (state != NewsletterAnimationState.CHECK_EMAIL_PROMPT) {
            { NewsletterOptInLegalHint() }
        } else {
            null
        },
        if (state != NewsletterAnimationState.CHECK_EMAIL_PROMPT) {
            { NewsletterOptInLaterButton(onEvent) }
        } else {
            null
        },
        Modifier,
    )
}

/**
 * Picks the button label from state: CHECK_EMAIL_PROMPT shows the open-inbox text and every other
 * state shows the complete-opt-in text. A click calls onEvent whatever the state.
 */
@Composable
fun AnimatedSubscribeButton(state: NewsletterAnimationState, onEvent: () -> Unit) {
    PrimaryButton(onClick = onEvent) {
        Text(
            text =
                when (state) {
                    NewsletterAnimationState.CHECK_EMAIL_PROMPT ->
                        stringResource(R.string.nl_optin_button_open_inbox)
                    else -> stringResource(R.string.nl_optin_button_complete_opt_in)
                },
        )
    }
}

/**
 * A centered confirmation with a decorative check icon. It has no click handler, so in this state
 * the promotion offers no action.
 */
@Composable
fun CheckEmail() {
    Column(
        modifier = Modifier.fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Outlined.Check, contentDescription = null)
        Text(
            text = stringResource(R.string.nlOptIn_confirmationText),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Unlike the newsletter promotion, every slot is always filled and no modifier is passed, so
 * OptInPromoLayout's default is used. The action, legal hint and later button all receive the same
 * onEvent.
 */
@Composable
fun PushOptInPromotion(showShipping: Boolean, onEvent: (CommunicationOptInContract.Event) -> Unit) {
    OptInPromoLayout(
        stringResource(R.string.pushOptIn_headline),
        "mybonprix_text_pushHeadline",
        { PushOptInIcons(showShipping) },
        { PushOptInActivateButton(onEvent) },
        { PushOptInLegalHint(onEvent) },
        { PushOptInLaterButton(onEvent) },
    )
}

/**
 * As a RowScope extension, this can only be called inside a Row. Trends and discounts are always
 * shown, and the shipping item is added only when showShipping is true, which gives either two or
 * three items.
 */
@Composable
fun RowScope.PushOptInIcons(showShipping: Boolean) {
    OptInPromoIcon(
        { Icon(Icons.Outlined.Star, contentDescription = null) },
        stringResource(R.string.pushOptIn_benefit_trends),
    )
    OptInPromoIcon(
        { Icon(Icons.Outlined.Percent, contentDescription = null) },
        stringResource(R.string.pushOptIn_benefit_discounts),
    )
    if (showShipping) {
        OptInPromoIcon(
            { Icon(Icons.Outlined.LocalShipping, contentDescription = null) },
            stringResource(R.string.pushOptIn_benefit_shipping),
        )
    }
}
