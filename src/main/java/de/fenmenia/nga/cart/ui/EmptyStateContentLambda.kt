/*
 * Renders the empty state shown when a cart or wishlist has nothing in it, as an object Compose
 * can call like a (Composer, Int) content function. The classId given at construction picks which
 * of two private composables runs. Both draw a Lottie animation in a full-size box aligned to the
 * bottom centre, then a centred column with a headline, description lines and buttons built in the
 * supplied CatalogScope. The login flag decides between a single continue-shopping primary button
 * and a login primary button followed by a continue-shopping secondary one. Each click handler is
 * built from onAction plus a per-button integer and is remembered, keyed on onAction.
 */
package de.fenmenia.nga.cart.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.`DrawerKt$$ExternalSyntheticLambda1`
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButton
import de.fenmenia.nga.wishlist.ui.EmptyStateScreenCallback
import pl.fenmenia.R

/**
 * Captures everything the empty state needs so it can be handed over as content. onAction is not
 * called here; it is only passed on to the click handlers.
 */
class EmptyStateContentLambda(
    private val composition: LottieCompositionResultImpl,
    private val isLoggedIn: Boolean,
    private val scope: CatalogScope,
    private val onAction: Function1<*, *>,
    private val classId: Int,
) : Function2<Composer, Int, Unit> {

    // Kind 0 renders the cart's empty state, any other kind the wishlist's.
    private val content: @Composable () -> Unit = {
        when (classId) {
            0 -> CartEmptyState(composition, isLoggedIn, scope, onAction)
            else -> WishlistEmptyState(composition, isLoggedIn, scope, onAction)
        }
    }

    /**
     * Forwards the composer and the changed flags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, Int) function, so it runs with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

/**
 * The box and the column are emitted one after the other into whatever layout calls this, so how
 * they are placed relative to each other depends on that parent.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun CartEmptyState(
    composition: LottieCompositionResultImpl,
    isLoggedIn: Boolean,
    scope: CatalogScope,
    onAction: Function1<*, *>,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        LottieAnimation(composition.value)
    }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.cart_empty_headline),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.h6,
        )
        // The description is split on '/', and each piece becomes its own centred paragraph. For
        // example, "A/B" gives two Text rows and a string with no slash gives one. An empty piece,
        // such as the one between two adjacent slashes, still renders an empty padded row.
        for (line in stringResource(R.string.cart_empty_description).split("/")) {
            Text(
                text = line,
                modifier = Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
        // The cart leaves a 32 dp gap before the buttons, while the wishlist leaves 24 dp.
        Spacer(Modifier.height(32.dp))
        if (isLoggedIn) {
            // This tag matches the one on the logged-out secondary button, so tests find the
            // continue-shopping button under one tag in both states.
            val modifier = Modifier.testTag("cart_button_goToHome")
            val text = stringResource(R.string.cart_empty_button_continueShopping)
            // remember keyed on onAction keeps the same handler object across recompositions until
            // a different onAction arrives. The cast to () -> Unit requires the created object to
            // be a no-argument function.
            val onClick = remember(onAction) { `DrawerKt$$ExternalSyntheticLambda1`(6, onAction) } as () -> Unit
            scope.PrimaryButton(text, onClick, modifier)
        } else {
            val modifier = Modifier.testTag("cart_button_login")
            val text = stringResource(R.string.cart_empty_button_login)
            val onClick = remember(onAction) { `DrawerKt$$ExternalSyntheticLambda1`(7, onAction) } as () -> Unit
            scope.PrimaryButton(text, onClick, modifier)
            // A 12 dp gap separates the stacked primary and secondary buttons.
            Spacer(Modifier.height(12.dp))
            val secondaryModifier = Modifier.testTag("cart_button_goToHome")
            val secondaryText = stringResource(R.string.cart_empty_button_continueShopping)
            // The label and tag match the logged-in continue-shopping button, but the integer
            // differs (8 rather than 6), so the handler receives a different value in each login
            // state.
            val secondaryOnClick = remember(onAction) { `DrawerKt$$ExternalSyntheticLambda1`(8, onAction) } as () -> Unit
            scope.SecondaryButton(secondaryText, secondaryOnClick, secondaryModifier)
        }
    }
}

/**
 * Has the same structure as CartEmptyState, but uses wishlist strings and tags, a 24 dp gap before
 * the buttons, and handlers built with EmptyStateScreenCallback from the values 0, 14 and 15.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun WishlistEmptyState(
    composition: LottieCompositionResultImpl,
    isLoggedIn: Boolean,
    scope: CatalogScope,
    onAction: Function1<*, *>,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        LottieAnimation(composition.value)
    }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.wishlist_empty_headline),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.h6,
        )
        // Splits the description on '/' in the same way as the cart: one centred Text per piece.
        for (line in stringResource(R.string.wishlist_empty_description).split("/")) {
            Text(
                text = line,
                modifier = Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
        Spacer(Modifier.height(24.dp))
        if (isLoggedIn) {
            val modifier = Modifier.testTag("wishlist_button_goToHome")
            val text = stringResource(R.string.wishlist_empty_button_continueShopping)
            val onClick = remember(onAction) { EmptyStateScreenCallback(0, onAction) } as () -> Unit
            scope.PrimaryButton(text, onClick, modifier)
        } else {
            val modifier = Modifier.testTag("wishlist_button_login")
            val text = stringResource(R.string.wishlist_empty_button_login)
            val onClick = remember(onAction) { EmptyStateScreenCallback(14, onAction) } as () -> Unit
            scope.PrimaryButton(text, onClick, modifier)
            Spacer(Modifier.height(12.dp))
            val secondaryModifier = Modifier.testTag("wishlist_button_goToHome")
            val secondaryText = stringResource(R.string.wishlist_empty_button_continueShopping)
            // As in the cart, the logged-out continue-shopping handler gets its own value (15),
            // distinct from the logged-in one (0).
            val secondaryOnClick = remember(onAction) { EmptyStateScreenCallback(15, onAction) } as () -> Unit
            scope.SecondaryButton(secondaryText, secondaryOnClick, secondaryModifier)
        }
    }
}
