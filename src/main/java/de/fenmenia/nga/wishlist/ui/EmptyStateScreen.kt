/*
 * Renders the native empty-wishlist screen inside a catalog scope: a headline, a description split
 * into centered lines, and one or two buttons chosen by login state. It holds no state of its own.
 * Every button click is reported through onAction as an Event, so the caller decides what login
 * and continue-shopping do.
 */
package de.fenmenia.nga.wishlist.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButton
import pl.fenmenia.R

/**
 * The wishlist's empty state (source form of EmptyStateContentLambda, kinds other than 0): headline, description lines and the
 * continue-shopping / login buttons, whose clicks go to [onAction].
 */
@Composable
fun CatalogScope.EmptyStateScreen(isLoggedIn: Boolean, onAction: (Event) -> Unit) {
    // The 16dp side padding and centered alignment apply to every child, so the headline, the
    // lines and the buttons share one vertical axis.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.wishlist_empty_headline),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.h6,
        )
        // Each "/"-separated segment becomes its own centered line.
        for (line in stringResource(R.string.wishlist_empty_description).split("/")) {
            // A description with no "/" gives a single line. Consecutive or trailing slashes give
            // empty lines that still take their 8dp vertical padding.
            Text(
                text = line,
                modifier = Modifier.padding(vertical = 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1,
            )
        }
        // The 24dp gap separates the text from the buttons in both login states.
        Spacer(Modifier.height(24.dp))
        // Logged-in users get one button; others get login first, then continue-shopping as the secondary button.
        if (isLoggedIn) {
            PrimaryButton(
                stringResource(R.string.wishlist_empty_button_continueShopping),
                { onAction(Event.OnClickContinueShopping) },
                Modifier.testTag("wishlist_button_goToHome"),
            )
        } else {
            // When logged out, login is the primary action and continue-shopping moves to the
            // secondary button below it.
            PrimaryButton(
                stringResource(R.string.wishlist_empty_button_login),
                { onAction(Event.OnClickLogIn) },
                Modifier.testTag("wishlist_button_login"),
            )
            // This 12dp gap only appears in the logged-out branch, between the two stacked
            // buttons.
            Spacer(Modifier.height(12.dp))
            // Both continue-shopping buttons carry the tag wishlist_button_goToHome, so tests find
            // the same tag in either login state.
            SecondaryButton(
                stringResource(R.string.wishlist_empty_button_continueShopping),
                { onAction(Event.OnClickContinueShopping) },
                Modifier.testTag("wishlist_button_goToHome"),
            )
        }
    }
}
