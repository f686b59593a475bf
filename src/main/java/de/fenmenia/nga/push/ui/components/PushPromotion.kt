package de.fenmenia.nga.push.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.fenmenia.nga.push.ui.FenmeniaPushOptInEvent
import de.fenmenia.nga.push.ui.FenmeniaPushOptInRoute
import de.fenmenia.nga.ui.layout.OptInPromoIcon
import de.fenmenia.nga.ui.layout.OptInPromoLayout
import pl.fenmenia.R

/**
 * Renders the shared opt-in layout with the push-specific promotion pattern.
 */
@Composable
fun PushPromotion(
    type: FenmeniaPushOptInRoute.Type,
    onEvent: (FenmeniaPushOptInEvent) -> Unit,
    showShippingIcon: Boolean,
) {
    // Each callback is built through emitEvent, so the layout only sees plain click lambdas and
    // never the event type; the modifier is left at the default Modifier.
    OptInPromoLayout(
        headlineText = stringResource(R.string.pushOptIn_headline),
        headlineTestTag = "pushLayer_text_headline",
        itemsContent = { PushPromotionItems(type, showShippingIcon) },
        onConfirmClicked = emitEvent(FenmeniaPushOptInEvent.OnConfirmPromoClicked, onEvent),
        onDeclineClicked = emitEvent(FenmeniaPushOptInEvent.OnDeclinePromoClicked, onEvent),
        onDismissClicked = emitEvent(FenmeniaPushOptInEvent.OnDismissClicked, onEvent),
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
    // The first line depends on the route type: BackInStock shows the available-articles benefit,
    // and every other type falls back to trends.
    if (type == FenmeniaPushOptInRoute.Type.BackInStock) {
        OptInPromoIcon(BackInStockIcon, stringResource(R.string.pushOptIn_benefit_availableArticles))
    } else {
        OptInPromoIcon(TrendsIcon, stringResource(R.string.pushOptIn_benefit_trends))
    }

    // The discounts benefit is shown unconditionally, so the list always has at least two items
    // and at most three.
    OptInPromoIcon(DiscountsIcon, stringResource(R.string.pushOptIn_benefit_discounts))

    if (showShippingIcon) {
        OptInPromoIcon(ShippingIcon, stringResource(R.string.pushOptIn_benefit_shipping))
    }
}
