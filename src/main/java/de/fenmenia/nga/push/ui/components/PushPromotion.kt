/*
 * Builds the push-notification opt-in screen by filling the slots of the shared OptInPromoLayout:
 * benefit rows, an activate button, a legal link above and a settings hint below. Each clickable
 * element is wired through emitEvent, which turns a fixed FenmeniaPushContract.Event into a click
 * lambda that forwards it to the caller's onEvent, so these composables keep no state of their
 * own. The route type picks the first benefit row and whether the availability condition is shown,
 * and showShippingIcon decides whether a shipping row is added.
 */
package de.fenmenia.nga.push.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocalShipping
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import de.fenmenia.nga.push.ui.FenmeniaPushContract
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import de.fenmenia.nga.ui.components.PrimaryButton
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import de.fenmenia.nga.ui.layout.OptInPromoIcon
import de.fenmenia.nga.ui.layout.OptInPromoLayout
import pl.fenmenia.R

/**
 * Renders the shared opt-in layout with the push-specific promotion pattern.
 */
@Composable
fun PushPromotion(
    type: FenmeniaPushOptInRoute.Type,
    onEvent: (FenmeniaPushContract.Event) -> Unit,
    showShippingIcon: Boolean,
) {
    // Each slot gets its own lambda, and the button, legal link and settings link each emit a
    // different event; the test tags are the handles UI tests use to find those elements.
    OptInPromoLayout(
        title = stringResource(R.string.pushOptIn_headline),
        testTag = "pushLayer_text_headline",
        rowContent = { PushPromotionItems(type, showShippingIcon) },
        content = {
            PrimaryButton(
                text = stringResource(R.string.pushOptIn_button_activate),
                onClick = emitEvent(FenmeniaPushContract.Event.ActivateNotificationButtonClick(), onEvent),
                modifier = Modifier.fillMaxWidth(),
                testTag = "pushLayer_button_activate",
            )
        },
        topContent = { PushLegalLink(emitEvent(FenmeniaPushContract.Event.OnLegalClicked, onEvent)) },
        bottomContent = { PushSettingsHint(type, emitEvent(FenmeniaPushContract.Event.OnPushSettingsClicked, onEvent)) },
        modifier = Modifier,
    )
}

/**
 * Renders the push-specific promotion line items.
 */
@Composable
fun PushPromotionItems(
    type: FenmeniaPushOptInRoute.Type,
    showShippingIcon: Boolean,
) {
    // Only BackInStock gets the availability benefit; every other type falls to the trends row, so
    // the first row is always exactly one of the two.
    if (type == FenmeniaPushOptInRoute.Type.BackInStock) {
        OptInPromoIcon(BackInStockIcon, stringResource(R.string.pushOptIn_benefit_availableArticles))
    } else {
        OptInPromoIcon(TrendsIcon, stringResource(R.string.pushOptIn_benefit_trends))
    }

    // The discounts row is unconditional, so there are two or three rows: BackInStock with
    // showShippingIcon true gives availability, discounts, shipping, while another type with false
    // gives trends, discounts.
    OptInPromoIcon(DiscountsIcon, stringResource(R.string.pushOptIn_benefit_discounts))

    if (showShippingIcon) {
        OptInPromoIcon(ShippingIcon, stringResource(R.string.pushOptIn_benefit_shipping))
    }
}

/**
 * The event object is created when emitEvent is called during composition, so every click on the
 * same composed element passes that same instance to onEvent.
 */
private fun emitEvent(event: FenmeniaPushContract.Event, onEvent: (FenmeniaPushContract.Event) -> Unit): () -> Unit =
    { onEvent(event) }

/** The link to the privacy notes of the push notifications. */
@Composable
private fun PushLegalLink(onClick: () -> Unit) {
    // Underlined and centred like the settings link below, and only this text is clickable.
    Text(
        text = stringResource(R.string.pushOptIn_legalLink),
        modifier = Modifier.testTag("pushLayer_button_legal").clickable(onClick = onClick),
        style = FenmeniaTypography.sourceSans.bodySmall,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
    )
}

/**
 * For BackInStock the condition of the availability notice, then for every type the hint that the
 * notification settings can be changed, with the link to them.
 */
@Composable
private fun PushSettingsHint(type: FenmeniaPushOptInRoute.Type, onSettingsClick: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The condition text sits above the settings hint, separated from it by 16dp of bottom
        // padding, and is left out entirely for other types.
        if (type == FenmeniaPushOptInRoute.Type.BackInStock) {
            Text(
                text = stringResource(R.string.pushOptIn_benefit_availableArticlesCondition_android),
                modifier = Modifier.padding(bottom = 16.dp),
                style = FenmeniaTypography.sourceSans.bodySmall,
                textAlign = TextAlign.Center,
            )
        }
        Text(
            text = stringResource(R.string.pushOptIn_notificationSettings),
            style = FenmeniaTypography.sourceSans.bodySmall,
            textAlign = TextAlign.Center,
        )
        // Only this link line carries the click handler; the explanatory line above it is not
        // clickable.
        Text(
            text = stringResource(R.string.pushOptIn_notificationSettings_textLink_android),
            modifier = Modifier.testTag("pushLayer_button_pushSettings").clickable(onClick = onSettingsClick),
            style = FenmeniaTypography.sourceSans.bodySmall,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * contentDescription is null because the string passed beside each icon to OptInPromoIcon carries
 * the meaning.
 */
private val BackInStockIcon: @Composable () -> Unit = { Icon(Icons.Outlined.NotificationsActive, contentDescription = null) }

private val TrendsIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Star, contentDescription = null) }

private val DiscountsIcon: @Composable () -> Unit = { Icon(Icons.Outlined.Percent, contentDescription = null) }

private val ShippingIcon: @Composable () -> Unit = { Icon(Icons.Outlined.LocalShipping, contentDescription = null) }
