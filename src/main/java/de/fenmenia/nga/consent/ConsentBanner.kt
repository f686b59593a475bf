/*
 * Draws the consent banner. ConsentBanner links a view model's state and events to a stateless
 * view, which composes content only in the Banner state. The content shows a headline and a
 * fixed-height, scrolling HTML text whose URL links become OnLinkClicked events. Below it sit
 * settings and accept buttons in one row and a decline text button. Every user action returns as a
 * ConsentContract event through a single onAction callback; apart from the scroll position, the
 * composables keep no state of their own.
 */
package de.fenmenia.nga.consent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButton
import de.fenmenia.nga.ui.componentsOld.FenmeniaTertiaryButton
import de.fenmenia.nga.ui.typography.getFenmeniaRegular
import de.fenmenia.nga.ui.typography.getSourceSansRegular
import org.koin.compose.viewmodel.koinViewModel

/**
 * The consent banner with its own view model; the consent state is fetched when it enters the
 * composition.
 */
@Composable
fun CatalogScope.ConsentBanner() {
    // Resolved from Koin for the current view model store owner, so recompositions get the same
    // instance.
    val consentViewModel = koinViewModel<ConsentViewModel>()
    // Each new state recomposes the banner and is passed down unchanged.
    val state by consentViewModel.state.collectAsState()
    // Keyed on the view model, so FetchState is sent once when the banner enters the composition
    // with this instance, not on every recomposition; leaving and re-entering sends it again.
    LaunchedEffect(consentViewModel) {
        consentViewModel.onEvent(ConsentContract.Event.FetchState)
    }
    // The receiver scope is passed as a plain argument, and the method reference forwards every
    // event to the view model.
    ConsentBannerView(this, state, consentViewModel::onEvent)
}

/**
 * Shows the banner only for [ConsentContract.State.Banner]; [contentPadding] is applied inside it.
 */
@Composable
fun ConsentBannerView(
    scope: CatalogScope,
    state: ConsentContract.State,
    onAction: (ConsentContract.Event) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Any other state composes nothing, so the banner takes no space; the smart cast gives access
    // to state.text.
    if (state is ConsentContract.State.Banner) {
        // The caller's modifier comes before fillMaxWidth, so the caller's own size and padding
        // are applied first.
        Surface(modifier = modifier.fillMaxWidth()) {
            // contentPadding is applied inside the Surface, so the surface background also covers
            // the padded area.
            ConsentBannerContent(contentPadding, scope, state.text, onAction)
        }
    }
}

/**
 * Stateless: every click, including taps on links, becomes an event for onAction; nothing here
 * changes consent itself.
 */
@Composable
private fun ConsentBannerContent(
    paddingValues: PaddingValues,
    scope: CatalogScope,
    consentBannerText: ConsentBannerText?,
    onAction: (ConsentContract.Event) -> Unit,
) {
    // The caller's padding comes first, then 16 on each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(horizontal = 16.dp),
    ) {
        // A missing banner text gives empty strings, so the layout still renders.
        Text(
            text = consentBannerText?.headline ?: "",
            modifier = Modifier.padding(top = 8.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.W400,
                fontFamily = getFenmeniaRegular(),
                lineHeight = 26.sp,
            ),
        )
        // The text area is 160 high and scrolls when the HTML text is longer; links in it are
        // handed to onAction.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .height(160.dp)
                .align(Alignment.CenterHorizontally)
                .verticalScroll(rememberScrollState()),
        ) {
            // fromHtml calls the listener on link taps; only LinkAnnotation.Url links turn into
            // OnLinkClicked, and other annotation kinds are ignored.
            Text(
                text = AnnotatedString.fromHtml(consentBannerText?.text ?: "") { link ->
                    (link as? LinkAnnotation.Url)?.let { onAction(ConsentContract.Event.OnLinkClicked(it.url)) }
                },
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = getSourceSansRegular(),
                    lineHeight = 18.sp,
                ),
            )
        }
        // Settings and accept share the row equally after the 10 gap.
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Both buttons have weight 1, so they split the width left after the gap, e.g. a 328
            // wide row gives (328 - 10) / 2 = 159 each; settings comes first and uses the
            // secondary style.
            scope.SecondaryButton(
                text = consentBannerText?.buttonSettings ?: "",
                onClick = { onAction(ConsentContract.Event.OnSettingsClicked) },
                modifier = Modifier.weight(1f),
            )
            // Accept is the primary style and sits second in the row.
            scope.PrimaryButton(
                text = consentBannerText?.buttonAccept ?: "",
                onClick = { onAction(ConsentContract.Event.OnAcceptClicked) },
                modifier = Modifier.weight(1f),
            )
        }
        // Decline is shown as a lesser underlined text button, centered under the row and 10 below
        // it; the auto-mirrored arrow flips in right-to-left layouts, and rememberVectorPainter
        // keeps the painter across recompositions.
        FenmeniaTertiaryButton(
            text = consentBannerText?.buttonDecline ?: "",
            onClick = { onAction(ConsentContract.Event.OnDeclineClicked) },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 10.dp),
            icon = rememberVectorPainter(Icons.AutoMirrored.Filled.KeyboardArrowRight),
            underlined = true,
        )
    }
}
