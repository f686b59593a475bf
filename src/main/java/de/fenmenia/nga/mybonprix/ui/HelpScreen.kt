/*
 * Renders a help screen: a top bar, then a scrolling list with a section of service links followed
 * by a contact section. Each tap becomes a HelpContract.Event passed to HelpViewModel.onEvent. The
 * view model publishes screen state, which is read through collectAsState, and one-off effects on
 * a SharedFlow, which HandleEffect collects and turns into activity starts. Both sections receive
 * the same event callback, so every user action goes through the view model.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.mybonprix.ui.components.MyFenmeniaSection
import de.fenmenia.nga.ui.components.ListItem
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import kotlinx.coroutines.flow.SharedFlow
import org.koin.compose.viewmodel.koinViewModel
import pl.fenmenia.R

@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
fun HelpScreen() {
    // Only used to draw the navigation icon in the top bar.
    val scope = LocalCatalogScope.current
    val model = koinViewModel<HelpViewModel>()
    // The delegated state makes every read below recompose the screen whenever the view model
    // emits a new state.
    val state by model.state.collectAsState()
    // Called on every recomposition, but the LaunchedEffect inside keeps one collector running
    // until its key changes or the screen leaves composition.
    model.effect.HandleEffect()

    // Records a screen view under the fixed name "mybonprixHelp".
    TrackScreenView("mybonprixHelp")

    FenmeniaTheme {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    title = {
                        Text(
                            text = stringResource(R.string.mybonprixHelp_headline),
                            modifier = Modifier
                                .testTag("mybonprixHelp_header")
                                .semantics { heading() },
                        )
                    },
                    navigationIcon = {
                        scope.TopAppBarNavigationIcon()
                    },
                )
            },
        ) { innerPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
            ) {
                // The order of the items fixes the on-screen order: service links, then contact
                // options, then the bottom spacer.
                item {
                    HelpSection(
                        entries = state.serviceEntries,
                        onEntryClick = { model.onEvent(it) },
                    )
                }

                item {
                    ContactSection(
                        data = state.callCenter,
                        onEntryClick = { model.onEvent(it) },
                        isFeedbackEmailEnabled = state.showAppFeedback,
                    )
                }

                // Adds space equal to the bottom system bar inset, so the last contact item can
                // scroll clear of the navigation bar.
                item {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .windowInsetsBottomHeight(WindowInsets.systemBars),
                    )
                }
            }
        }
    }
}

/**
 * Lists one clickable row per service entry, and each click sends OpenServiceEntry carrying that
 * entry. An empty list leaves the section with no rows.
 */
@Composable
fun HelpSection(entries: List<MyFenmeniaUrlsFeatureConfig.ServiceEntry>, onEntryClick: (HelpContract.Event) -> Unit) {
    MyFenmeniaSection {
        entries.forEachIndexed { index, entry ->
            key("help_entry_${entry.url}") {
                ListItem(
                    title = entry.label,
                    onClick = { onEntryClick(HelpContract.Event.OpenServiceEntry(entry)) },
                    modifier = Modifier
                        .testTag("mybonprixHelp_listItem_$index"),
                )
            }
        }
    }
}

/**
 * Always shows the mail row. The call-center row and the feedback row each depend on the data
 * passed in.
 */
@Composable
fun ContactSection(
    data: HelpViewModel.CallcenterData,
    onEntryClick: (HelpContract.Event) -> Unit,
    isFeedbackEmailEnabled: Boolean,
) {
    MyFenmeniaSection {
        ListItem(
            title = stringResource(R.string.mybonprixHelp_itemMailUs),
            onClick = { onEntryClick(HelpContract.Event.OnClickMail) },
            modifier = Modifier
                .testTag("mybonprixHelp_listItem_mailUs"),
            subtitle = stringResource(R.string.mybonprixHelp_sectionContact),
        )

        // The call-center row appears only when displayText is non-null, and the text itself
        // becomes the title.
        data.displayText?.let { phoneNumberOrText ->
            ListItem(
                title = phoneNumberOrText,
                onClick = { onEntryClick(HelpContract.Event.CallCallcenter) },
                modifier = Modifier
                    .testTag("mybonprixHelp_listItem_callcenter"),
                description = if (data.feesInformation != null) {
                    "${data.openingHours} | ${data.feesInformation}"
                } else {
                    data.openingHours
                },
            )
        }

        // Driven by state.showAppFeedback, so the feedback row disappears when the view model
        // turns it off.
        if (isFeedbackEmailEnabled) {
            ListItem(
                title = stringResource(R.string.mybonprixHelp_itemSendFeedback),
                onClick = { onEntryClick(HelpContract.Event.OnOpenFeedback) },
                modifier = Modifier
                    .testTag("mybonprixHelp_listItem_feedback"),
            )
        }
    }
}

/**
 * Runs one-off effects from the view model: starts the given intent.
 */
@Composable
fun SharedFlow<HelpContract.Effect>.HandleEffect() {
    val coroutineScope = LocalLifecycleOwner.current.lifecycleScope
    val context = LocalContext.current
    // Keyed on the lifecycle owner's scope. The collector restarts only when that owner changes
    // and is cancelled when this composable leaves composition.
    LaunchedEffect(coroutineScope) {
        // Collecting a SharedFlow never completes normally, so this loop runs for the whole life
        // of the effect.
        this@HandleEffect.collect { effect ->
            when (effect) {
                is HelpContract.Effect.StartActivity -> {
                    context.startActivity(effect.intent)
                }
            }
        }
    }
}
