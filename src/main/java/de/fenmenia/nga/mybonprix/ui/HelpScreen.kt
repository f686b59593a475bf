package de.fenmenia.nga.mybonprix.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import de.fenmenia.nga.mybonprix.ui.components.MyFenmeniaSection
import de.fenmenia.nga.ui.components.ListItem
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import pl.fenmenia.R

/**
 * Help page: a list of help entries, then contact options, with clicks sent to the view model as
 * events.
 */
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun HelpScreen() {
    val scope = LocalCatalogScope.current
    val model = koinViewModel<HelpViewModel>()
    val state by model.state.collectAsState()
    model.effect.HandleEffect()

    TrackScreenView(name = "mybonprixHelp")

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
            when {
                // Loading wins over data, so a reload hides entries already loaded; with neither
                // loading nor data, the body stays empty.
                state.isLoading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }

                state.data != null -> {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                    ) {
                        item {
                            HelpSection(
                                entries = state.data!!.helpEntries,
                                onEntryClick = { model.onEvent(it) },
                            )
                        }

                        item {
                            ContactSection(
                                data = state.data!!.callcenterData,
                                onEntryClick = { model.onEvent(it) },
                                isFeedbackEmailEnabled = state.data!!.isFeedbackEmailEnabled,
                            )
                        }

                        // Bottom spacer as tall as the system bars, so the last contact item can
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
    }
}

@Composable
fun HelpSection(entries: List<HelpEntry>, onEntryClick: (HelpContract.Event) -> Unit) {
    MyFenmeniaSection {
        entries.forEachIndexed { index, entry ->
            key("help_entry_${entry.url}") {
                ListItem(
                    headlineText = entry.localizedTitle,
                    onClick = { onEntryClick(HelpContract.Event.HelpEntryClicked(entry)) },
                    modifier = Modifier
                        .testTag("mybonprixHelp_listItem_$index"),
                )
            }
        }
    }
}

@Composable
fun ContactSection(
    data: HelpViewModel.CallcenterData,
    onEntryClick: (HelpContract.Event) -> Unit,
    isFeedbackEmailEnabled: Boolean,
) {
    MyFenmeniaSection {
        ListItem(
            headlineText = stringResource(R.string.mybonprixHelp_itemMailUs),
            onClick = { onEntryClick(HelpContract.Event.MailUsClicked) },
            modifier = Modifier
                .testTag("mybonprixHelp_listItem_mailUs"),
            sectionHeadline = stringResource(R.string.mybonprixHelp_sectionContact),
        )

        // The callcenter row appears only when there is display text; the supporting text is
        // "hours | fees", or only the hours when fees are null.
        data.displayText?.let { phoneNumberOrText ->
            ListItem(
                headlineText = phoneNumberOrText,
                onClick = { onEntryClick(HelpContract.Event.CallcenterClicked) },
                modifier = Modifier
                    .testTag("mybonprixHelp_listItem_callcenter"),
                supportingText = if (data.feesInformation != null) {
                    "${data.openingHours} | ${data.feesInformation}"
                } else {
                    data.openingHours
                },
            )
        }

        // The feedback row is shown only when the feedback mail flag is set.
        if (isFeedbackEmailEnabled) {
            ListItem(
                headlineText = stringResource(R.string.mybonprixHelp_itemSendFeedback),
                onClick = { onEntryClick(HelpContract.Event.FeedbackClicked) },
                modifier = Modifier
                    .testTag("mybonprixHelp_listItem_feedback"),
            )
        }
    }
}

/**
 * Runs one-off effects from the view model: starts the given intent or shows an error snackbar
 * with retry.
 */
@Composable
fun SharedFlow<HelpContract.Effect>.HandleEffect() {
    val coroutineScope = LocalLifecycleOwner.current.lifecycleScope
    val context = LocalContext.current
    // Keyed on the lifecycle scope, so collection restarts only when the lifecycle owner changes,
    // not on every recomposition, and stops when this leaves composition.
    LaunchedEffect(coroutineScope) {
        this@HandleEffect.collect { effect ->
            when (effect) {
                is HelpContract.Effect.IntentBuilderLaunch -> {
                    context.startActivity(effect.intent)
                }

                is HelpContract.Effect.ShowErrorSnackbar -> {
                    // Launched separately in the lifecycle scope so the collector goes on at once
                    // and the snackbar is tied to the lifecycle rather than to this effect.
                    coroutineScope.launch {
                        SnackbarNotifier.showErrorSnackbarWithRetry(
                            scope = coroutineScope,
                            message = effect.message.asString(context),
                            actionLabel = effect.action.asString(context),
                            onActionClicked = {
                                effect.onAction()
                            },
                        )
                    }
                }
            }
        }
    }
}
