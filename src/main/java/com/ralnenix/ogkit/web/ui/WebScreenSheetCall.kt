/*
 * Holds five replayable composable calls used around sheets: a bottom sheet, a primary button, a
 * push-settings screen and two top-app-bar pieces. Each constructor copies its arguments into
 * fields, and invoke re-issues the target with those fields and the given Composer. Unlike the
 * other wrappers in this package, each invoke here gives updateChangedFlags a literal, so neither
 * the captured values nor the changed argument affect the flags.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import coil3.util.FileSystemsKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt
import de.fenmenia.nga.ui.componentsOld.ButtonsKt
import de.fenmenia.nga.ui.layout.OptInPromoLayoutKt

/**
 * Bottom sheet
 */
private class WebScreenSheetCall : (Composer, Int) -> Unit {

    private var onDismissRequest: () -> Unit
    private var sheetState: SheetState
    /**
     * Stored as given and passed fourth, after sheetState.
     */
    private var showDragHandle: Boolean
    /**
     * Typed as ComposableLambdaImpl rather than a plain composable function type, so only lambdas
     * of that class can be stored.
     */
    private var content: ComposableLambdaImpl
    private var modifier: Modifier

    /**
     * Bottom sheet
     */
    constructor(
        onDismissRequest: () -> Unit,
        modifier: Modifier,
        sheetState: SheetState,
        showDragHandle: Boolean,
        content: ComposableLambdaImpl,
        snippetFlags: Int,
    ) {
        // modifier is stored before sheetState, matching the argument order FenmeniaBottomSheet
        // receives in invoke.
        this.onDismissRequest = onDismissRequest
        this.modifier = modifier
        this.sheetState = sheetState
        this.showDragHandle = showDragHandle
        this.content = content
    }

    /**
     * The flags passed to FenmeniaBottomSheet are a fixed constant. Nothing captured at
     * construction and nothing in changed alters them.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        OptInPromoLayoutKt.FenmeniaBottomSheet(
            onDismissRequest,
            modifier,
            sheetState,
            showDragHandle,
            content,
            composer,
            Updater.updateChangedFlags(24577),
        )
    }
}

/**
 * Primary button
 */
private class WebScreenSheetCall_1 : (Composer, Int) -> Unit {

    private var onClick: () -> Unit
    private var modifier: Modifier
    private var enabled: Boolean
    /**
     * A non-null Painter, so every caller must supply an icon.
     */
    private var icon: Painter
    private var text: String

    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        icon: Painter,
        snippetFlags: Int,
    ) {
        this.text = text
        this.onClick = onClick
        this.modifier = modifier
        this.enabled = enabled
        this.icon = icon
    }

    /**
     * Re-issues FenmeniaPrimaryButton with the captured text, click handler, modifier, enabled
     * state and icon, always with the same fixed flags.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        ButtonsKt.FenmeniaPrimaryButton(
            text,
            onClick,
            modifier,
            enabled,
            icon,
            composer,
            Updater.updateChangedFlags(32769),
        )
    }
}

/**
 * PushSettingsScreen
 */
private class WebScreenSheetCall_2 : (Composer, Int) -> Unit {

    /**
     * deeplink and embedded go first and second to PushSettingsScreen, ahead of both callbacks.
     */
    private var deeplink: String
    private var embedded: Boolean
    private var webViewBottomSheetCallback: () -> Unit
    /**
     * Takes the action string. In both the constructor and invoke it comes before
     * webViewBottomSheetCallback, though it is declared after it here.
     */
    private var webViewBottomSheetOnAction: (String) -> Unit
    private var modifier: Modifier

    constructor(
        deeplink: String,
        embedded: Boolean,
        webViewBottomSheetOnAction: (String) -> Unit,
        webViewBottomSheetCallback: () -> Unit,
        modifier: Modifier,
        snippetFlags: Int,
    ) {
        this.deeplink = deeplink
        this.embedded = embedded
        this.webViewBottomSheetOnAction = webViewBottomSheetOnAction
        this.webViewBottomSheetCallback = webViewBottomSheetCallback
        this.modifier = modifier
    }

    /**
     * Calls PushSettingsScreen through FileSystemsKt with the literal 1 as flags, and the changed
     * argument is not read.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        FileSystemsKt.PushSettingsScreen(
            deeplink,
            embedded,
            webViewBottomSheetOnAction,
            webViewBottomSheetCallback,
            modifier,
            composer,
            Updater.updateChangedFlags(1),
        )
    }
}

/**
 * TopAppBar
 */
private class WebScreenSheetCall_3 : (Composer, Int) -> Unit {

    private var enabled: Boolean
    /**
     * A star-projected List, unlike the TopAppBarActions wrapper below, which takes its actions as
     * a Set.
     */
    private var actions: List<*>
    private var title: String
    private var toolbarBehavior: TopAppBarScrollBehavior
    private var element: CatalogScope

    constructor(
        element: CatalogScope,
        enabled: Boolean,
        actions: List<*>,
        title: String,
        toolbarBehavior: TopAppBarScrollBehavior,
        snippetFlags: Int,
    ) {
        this.element = element
        this.enabled = enabled
        this.actions = actions
        this.title = title
        this.toolbarBehavior = toolbarBehavior
    }

    /**
     * WebScreenKt.TopAppBar receives scope, enabled, actions, title and toolbar behavior in that
     * order, with the literal 9 as flags.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        WebScreenKt.TopAppBar(
            element,
            enabled,
            actions,
            title,
            toolbarBehavior,
            composer,
            Updater.updateChangedFlags(9),
        )
    }
}

/**
 * TopAppBarActions
 */
private class WebScreenSheetCall_4 : (Composer, Int) -> Unit {

    private var toolbarBehavior: TopAppBarScrollBehavior
    private var enabled: Boolean
    private var actions: Set<*>
    /**
     * colors is a List and actions a Set, both star-projected, and they go second and third
     * respectively.
     */
    private var colors: List<*>
    private var element: CatalogScope

    constructor(
        element: CatalogScope,
        colors: List<*>,
        actions: Set<*>,
        enabled: Boolean,
        toolbarBehavior: TopAppBarScrollBehavior,
        flagsSnippet: Int,
    ) {
        this.element = element
        this.colors = colors
        this.actions = actions
        this.enabled = enabled
        this.toolbarBehavior = toolbarBehavior
    }

    /**
     * Calls TopAppBarKt.TopAppBarActions with the literal 1 as flags, so the call depends only on
     * the five stored fields and the Composer.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        TopAppBarKt.TopAppBarActions(
            element,
            colors,
            actions,
            enabled,
            toolbarBehavior,
            composer,
            Updater.updateChangedFlags(1),
        )
    }
}
