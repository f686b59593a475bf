/*
 * Builds the parts of the newsletter and push opt-in teasers: benefit icons, the check-e-mail
 * prompt, legal hints, the activate button and the later buttons. None of them holds state. Each
 * clickable part turns its click into one CommunicationOptInContract.Event and passes it to the
 * caller's onEvent, so the caller's handler decides what follows. The two later buttons share the
 * private LaterButton and send the same OnClickLater event, so only their test tags tell them
 * apart. The push legal link sends OnClickDataPrivacy. Every icon has a null content description
 * and is handed to OptInPromoIcon together with a label string.
 */
package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.Event
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.NewsletterAnimationState
import de.fenmenia.nga.ui.components.PrimaryButton
import de.fenmenia.nga.ui.layout.OptInPromoIcon
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import pl.fenmenia.R

/** The newsletter teaser's row: its benefits, or the check-e-mail prompt once subscribed (NewsletterOptInPromotionLambda1). */
@Composable
fun RowScope.NewsletterOptInIcons(state: NewsletterAnimationState) {
    // The state and the argument 0 go to NewsletterOptInPromotionLambda1. The composable it
    // returns is called on this RowScope, so its content is placed in the caller's row.
    NewsletterOptInPromotionLambda1(state, 0)(this)
}

/** The newsletter's benefits. */
@Composable
fun NewsletterOptInTeaser() {
    // The two benefits sit side by side in this order: trends, then discounts.
    Row {
        OptInPromoIcon({ Icon(Icons.Outlined.Star, contentDescription = null) }, stringResource(R.string.pushOptIn_benefit_trends))
        OptInPromoIcon({ Icon(Icons.Outlined.Percent, contentDescription = null) }, stringResource(R.string.pushOptIn_benefit_discounts))
    }
}

/** Shown once the subscription is requested: the mail to confirm it is on its way. */
@Composable
fun CheckEmailPrompt() {
    OptInPromoIcon({ Icon(Icons.Outlined.Email, contentDescription = null) }, stringResource(R.string.nl_optin_button_open_inbox))
}

/**
 * The newsletter's legal hint: small body text, centred, with no click action.
 */
@Composable
fun NewsletterOptInLegalHint() {
    Text(stringResource(R.string.nlOptIn_legalHint), style = FenmeniaTypography.sourceSans.bodySmall, textAlign = TextAlign.Center)
}

/**
 * Sends OnClickLater from the newsletter teaser. Its tag differs from the push later button's.
 */
@Composable
fun NewsletterOptInLaterButton(onEvent: (Event) -> Unit) {
    LaterButton("mybonprix_button_newsletterLater") { onEvent(Event.OnClickLater) }
}

/**
 * Sends OnClickPushOptIn. enabled is fixed at true, so this button is never shown disabled.
 */
@Composable
fun PushOptInActivateButton(onEvent: (Event) -> Unit) {
    PrimaryButton(
        stringResource(R.string.pushOptIn_button_activate), { onEvent(Event.OnClickPushOptIn) },
        Modifier.testTag("mybonprix_button_pushActivate"), enabled = true,
    )
}

/** The link to the privacy notes of the push notifications. */
@Composable
fun PushOptInLegalHint(onEvent: (Event) -> Unit) {
    // The whole text is the click target. It is underlined so that it reads as a link.
    Text(
        stringResource(R.string.pushOptIn_legalLink),
        Modifier.testTag("mybonprix_button_pushLegal").clickable { onEvent(Event.OnClickDataPrivacy) },
        style = FenmeniaTypography.sourceSans.bodySmall,
        textDecoration = TextDecoration.Underline,
    )
}

@Composable
fun PushOptInLaterButton(onEvent: (Event) -> Unit) {
    LaterButton("mybonprix_button_pushLater") { onEvent(Event.OnClickLater) }
}

/**
 * Underlined text rather than a button. Both teasers use the same optIn_buttonLater label, and the
 * tag comes from the caller.
 */
@Composable
private fun LaterButton(tag: String, onClick: () -> Unit) {
    Text(
        stringResource(R.string.optIn_buttonLater),
        Modifier.testTag(tag).clickable(onClick = onClick),
        style = FenmeniaTypography.sourceSans.bodyMedium,
        textDecoration = TextDecoration.Underline,
    )
}
