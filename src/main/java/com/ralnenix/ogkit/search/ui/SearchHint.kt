/*
 * Builds the full-screen search UI in Jetpack Compose. SearchDialogContent gets a SearchViewModel
 * from Koin, collects its uiState and passes it to SearchUi. SearchUi renders a toolbar with the
 * input field and then one body chosen from the state's content: suggestions, an empty hint or
 * history chips. User actions travel back up as callbacks into the view model, and the screen is
 * dismissed once the state reports closeSearch. The input field takes its text from the caller but
 * keeps its own selection and composition, and it asks for focus and the keyboard whenever the
 * lifecycle resumes.
 */
package com.ralnenix.ogkit.search.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.l10n
import org.koin.compose.viewmodel.koinViewModel

/**
 * Used as the toolbar's navigation icon. The icon has no content description, so the test tag is
 * what UI tests use to find it.
 */
@Composable
fun BackNavigationButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("appbar_button_back")
    ) {
        Icon(
            painter = LocalOGAssets.current.icons.navigation.back.getPainter(),
            contentDescription = null,
            tint = LocalOGColors.current.topAppBarElement.action
        )
    }
}

/**
 * SearchToolbar shows this button only while the search text is non-empty.
 */
@Composable
fun CancelSearchButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.testTag("search_button_deleteContent")
    ) {
        Icon(
            painter = LocalOGAssets.current.icons.search.deleteContent.getPainter(),
            contentDescription = null,
            tint = LocalOGColors.current.topAppBarElement.action
        )
    }
}

/**
 * Each callback goes straight to the view model method of the same name. The state is collected
 * again on every emission, so SearchUi recomposes with each new uiState.
 */
@Composable
fun SearchDialogContent(onDismiss: () -> Unit) {
    val viewModel = koinViewModel<SearchViewModel>()
    val uiState by viewModel.uiState.collectAsState()

    SearchUi(
        uiState = uiState,
        onSearchTextChanged = { viewModel.onSearchTextChanged(it) },
        onSearchTrigger = { viewModel.onSearchTrigger(it) },
        onCloseSearchClick = { viewModel.onCloseSearchClick() },
        onClearHistoryClick = { viewModel.onClearHistoryClick() }
    )

    // Dismissal is driven by state. While closeSearch is true, the LaunchedEffect calls onDismiss
    // once, not on every recomposition. Passing a different onDismiss instance would restart the
    // effect.
    if (uiState.closeSearch) {
        LaunchedEffect(onDismiss) {
            onDismiss()
        }
    }
}

/**
 * Keeps no state of its own: all data comes from uiState and every action leaves through a
 * callback. This lets it render without a view model.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class)
@Composable
fun SearchUi(
    uiState: SearchUIState,
    onSearchTextChanged: (String) -> Unit,
    onSearchTrigger: (String) -> Unit,
    onCloseSearchClick: () -> Unit,
    onClearHistoryClick: () -> Unit
) {
    // imePadding and systemBarsPadding keep the layout clear of the keyboard and system bars.
    // testTagsAsResourceId exposes the test tags below as resource ids. In the suggestions branch,
    // the icon sends the suggestion plus a trailing space, so "shoes" becomes "shoes " and the
    // user can keep typing.
    Scaffold(
        modifier = Modifier
            .imeNestedScroll()
            .imePadding()
            .systemBarsPadding()
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        topBar = {
            SearchToolbar(
                searchText = uiState.searchText,
                onSearchTextChanged = onSearchTextChanged,
                onSearchTrigger = { onSearchTrigger(uiState.searchText) },
                onClearClick = { onSearchTextChanged("") },
                onBackClick = onCloseSearchClick
            )
        },
        backgroundColor = LocalOGColors.current.background.background20,
        contentColor = LocalOGColors.current.text.subtle
    ) { _ ->
        when (val content = uiState.content) {
            is SearchUIState.Content.Suggestions ->
                SearchSuggestions(
                    content.suggestions,
                    onSearchTrigger
                ) { onSearchTextChanged(it + " ") }

            // The history branch passes onSearchTextChanged without changes because
            // SearchHistoryChips adds the trailing space itself.
            SearchUIState.Content.Empty ->
                SearchHint()

            is SearchUIState.Content.History ->
                SearchHistory(content.history, onClearHistoryClick, onSearchTrigger, onSearchTextChanged)
        }
    }
}

/**
 * onSearchTrigger takes no argument here. SearchUi binds it to the search text of the current
 * state.
 */
@Composable
fun SearchToolbar(
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onSearchTrigger: () -> Unit,
    onClearClick: () -> Unit,
    onBackClick: () -> Unit
) {
    TopAppBar(
        title = { SearchInputField(onSearchTextChanged, onSearchTrigger, searchText) },
        modifier = Modifier.drawWithContent { drawContent() },
        navigationIcon = { BackNavigationButton(onBackClick) },
        actions = {
            if (searchText.isNotEmpty()) {
                // Clearing sends an empty string through onSearchTextChanged, so the view model
                // sees it like any other text change.
                CancelSearchButton(onClearClick)
            }
        },
        backgroundColor = LocalOGColors.current.topAppBarElement.background,
        elevation = 0.dp
    )
}

/**
 * The caller owns the text through searchText. This field keeps only selection and composition
 * locally and rebuilds its value from searchText on each composition.
 */
@Composable
fun SearchInputField(
    onValueChanged: (String) -> Unit,
    onSearchTrigger: () -> Unit,
    searchText: String
) {
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Tracks the latest lifecycle event so focus can be requested again on resume
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // ON_ANY is a neutral starting value, so no focus request happens before a real lifecycle
    // event arrives.
    val lifecycleEventState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // A newly added observer is first replayed the events up to the current state. If the screen
    // is already resumed, ON_RESUME arrives at once and focus is requested on first display. The
    // observer is removed when the lifecycle changes or the composable leaves.
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEventState.value = event }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    // Holds the last value the text field reported, so the cursor and IME composition survive
    // recomposition.
    var textFieldValueState by remember { mutableStateOf(TextFieldValue(text = searchText)) }
    // The user's selection is kept only while the caller's text equals the last typed text. If the
    // caller replaces "shoe" with "shoes ", the selection becomes TextRange(6) and the cursor
    // moves to the end.
    val textFieldValue = TextFieldValue(
        annotatedString = AnnotatedString(searchText),
        selection = if (searchText == textFieldValueState.text) {
            textFieldValueState.selection
        } else {
            TextRange(searchText.length)
        },
        composition = textFieldValueState.composition
    )

    // The full value is always stored so that cursor moves are kept. Only real text changes go
    // upward, so moving the cursor never reaches the view model.
    BasicTextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            textFieldValueState = newValue
            if (searchText != newValue.text) {
                onValueChanged(newValue.text)
            }
        },
        modifier = Modifier
            .padding(start = 4.dp)
            .focusRequester(focusRequester)
            .fillMaxWidth()
            .onKeyEvent {
                // A hardware Enter key triggers the search and consumes the event. Soft keyboards
                // use the IME Search action configured below.
                if (it.key == Key.Enter) {
                    onSearchTrigger()
                    true
                } else {
                    false
                }
            }
            .testTag("search_bar_textSearch"),
        textStyle = LocalOGTypography.current.copy.L.merge(
            TextStyle(color = LocalOGColors.current.topAppBarElement.search.input)
        ),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchTrigger() }),
        singleLine = true,
        cursorBrush = SolidColor(LocalOGColors.current.topAppBarElement.action),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder is drawn in the same Box as the inner text field, so the cursor
                // appears over the placeholder while the field is empty.
                if (textFieldValue.text.isEmpty()) {
                    Text(
                        text = l10n.getString("search.input.placeholder"),
                        color = LocalOGColors.current.text.subtle,
                        style = LocalOGTypography.current.copy.L
                    )
                }
                innerTextField()
            }
        }
    )

    // Reading the state here makes the composable recompose on each lifecycle event, which
    // restarts the LaunchedEffect keyed on that event.
    val lifecycleEvent = lifecycleEventState.value
    LaunchedEffect(lifecycleEvent) {
        // Only ON_RESUME asks for focus. When there is no keyboard controller, showing the
        // keyboard is skipped.
        if (lifecycleEventState.value == Lifecycle.Event.ON_RESUME) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}

/**
 * The vertical scroll lets the hint still fit when the keyboard leaves little height. Both texts
 * are capped at 300dp wide and centred.
 */
@Composable
fun SearchHint() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("search_empty")
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val assets = LocalOGAssets.current
        Icon(
            painter = assets.icons.search.search.getPainter(),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 48.dp)
                .size(40.dp)
        )
        Text(
            text = l10n.getString("search.empty.title"),
            modifier = Modifier
                .padding(top = 24.dp)
                .widthIn(max = 300.dp),
            style = LocalOGTypography.current.headline.L,
            textAlign = TextAlign.Center
        )
        Text(
            text = l10n.getString("search.empty.description"),
            modifier = Modifier
                .padding(top = 8.dp)
                .widthIn(max = 300.dp),
            style = LocalOGTypography.current.copy.M,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Padding is applied after verticalScroll, so it sits inside the scrolling content and moves with
 * it.
 */
@Composable
fun SearchHistory(
    searchHistory: List<String>,
    onDeleteButtonClick: () -> Unit,
    onChipClick: (String) -> Unit,
    onUseHistoryItemAsSearchText: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 32.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchHeader(onDeleteButtonClick)
        SearchHistoryChips(searchHistory, onChipClick, onUseHistoryItemAsSearchText)
    }
}

/**
 * uppercase() without arguments uses the invariant locale, so the casing does not depend on the
 * device language.
 */
@Composable
fun SearchHeader(onDeleteButtonClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = l10n.getString("search.history.title").uppercase(),
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
            color = LocalOGColors.current.text.black,
            style = LocalOGTypography.current.section
        )

        TextButton(
            onClick = onDeleteButtonClick,
            modifier = Modifier.testTag("search_button_deleteHistory"),
            enabled = true,
            contentPadding = PaddingValues(all = 8.dp),
            content = {
                Text(
                    text = l10n.getString("search.history.delete"),
                    color = LocalOGColors.current.button.formPrimary.text,
                    style = LocalOGTypography.current.button.label.M
                )
            }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchHistoryChips(
    searchHistory: List<String>,
    onChipClick: (String) -> Unit,
    onUseHistoryItemAsSearchText: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Chips wrap onto new lines when a row runs out of width.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        // Tapping a chip starts a search with the entry as it is. Its arrow instead puts the entry
        // plus a space into the field, so "red shoes" becomes "red shoes ".
        searchHistory.forEach { history ->
            SearchChip(
                history,
                { onChipClick(history) },
                { onUseHistoryItemAsSearchText(history + " ") }
            )
        }
    }
}

@Composable
fun SearchChip(
    title: String,
    onClick: () -> Unit,
    onArrowClick: () -> Unit
) {
    // Modifier order matters here. The first 4dp padding lies outside the background and leaves
    // gaps between chips. The click area covers the full 48dp-tall background. The last padding
    // insets the content inside that click area.
    Row(
        modifier = Modifier
            .padding(4.dp)
            .background(LocalOGColors.current.background.background0, RectangleShape)
            .height(48.dp)
            .clickable(onClick = onClick)
            .padding(start = 16.dp, end = 8.dp)
            .testTag("search_item_history_suggestion"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight with fill = false lets a long title shrink and end in an ellipsis so the arrow
        // stays visible. A short title keeps its natural width.
        Text(
            modifier = Modifier
                .padding(end = 4.dp)
                .weight(1f, fill = false),
            color = LocalOGColors.current.text.black,
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalOGTypography.current.copy.M
        )

        // The arrow has its own clickable inside the row's clickable, so tapping it runs
        // onArrowClick rather than onClick.
        val icon = LocalOGAssets.current.icons.search.enterTerm
        Icon(
            painter = icon.getPainter(),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp,
                    start = 16.dp
                )
                .size(24.dp)
                .clickable { onArrowClick() },
            tint = LocalOGColors.current.text.black
        )
    }
}

@Composable
fun SearchSuggestions(
    suggestions: List<AnnotatedString>,
    onItemClick: (String) -> Unit,
    onIconClick: (String) -> Unit
) {
    // Bottom padding is 48dp, so the last item can scroll clear of the bottom edge.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = 8.dp,
            bottom = 32.dp + 16.dp
        )
    ) {
        // Both callbacks get suggestion.text, the plain string without the bold spans.
        items(suggestions) { suggestion ->
            SuggestionItem(
                suggestion,
                { onItemClick(suggestion.text) },
                { onIconClick(suggestion.text) }
            )
        }
    }
}

@Composable
fun SuggestionItem(
    text: AnnotatedString,
    onClick: () -> Unit,
    onIconClick: () -> Unit
) {
    // The row is the click target and has a minimum height of 48dp. Its semantics role tells
    // accessibility services that it acts as a button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp)
            .semantics { role = Role.Button }
            .testTag("search_item_suggestion"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val icon = LocalOGAssets.current.icons.search.search
        Icon(
            painter = icon.getPainter(),
            contentDescription = null,
            modifier = Modifier.padding(vertical = 12.dp),
            tint = LocalOGColors.current.text.black
        )

        // weight(1f) takes the remaining width and pushes the adopt button to the end of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 14.dp, bottom = 14.dp)
                .testTag("search_text_suggestion"),
            color = LocalOGColors.current.text.black,
            text = text,
            style = LocalOGTypography.current.copy.M
        )

        // Puts the suggestion text into the field instead of searching. SearchUi decides what text
        // is used.
        IconButton(
            onClick = onIconClick,
            modifier = Modifier
                .padding(start = 10.dp)
                .testTag("search_button_adopt"),
            enabled = true
        ) {
            val adoptIcon = LocalOGAssets.current.icons.search.useTerm
            Icon(
                painter = adoptIcon.getPainter(),
                contentDescription = null,
                tint = LocalOGColors.current.text.black
            )
        }
    }
}

// Marks the first case-insensitive occurrence of boldText in bold
fun String.toAnnotatedString(boldText: String): AnnotatedString {
    // The match ignores case, but the bold part is cut from this string, so it keeps its own
    // casing. For "Running Shoes" with "shoe", the index is 8, and the result is "Running " plus a
    // bold "Shoe" plus "s".
    val startIndex = indexOf(boldText, ignoreCase = true)
    // When there is no match, the plain text is returned with no styling.
    if (startIndex == -1) {
        return AnnotatedString(this)
    }
    return buildAnnotatedString {
        append(substring(0 until startIndex))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            // The inclusive range runs from the start index to start plus length minus one, i.e.
            // the same characters as substring(start, start + length). An empty boldText matches
            // at 0, gives an empty bold span and returns the whole string.
            append(substring(startIndex..startIndex + boldText.length - 1))
        }
        append(substring(startIndex + boldText.length))
    }
}
