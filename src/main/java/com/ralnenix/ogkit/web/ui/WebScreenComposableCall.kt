/*
 * Wraps six composable calls as objects of type (Composer, Int) -> Unit. Each object holds every
 * argument of one call in private fields and replays that call when invoked. The targets are
 * OGKitWebView, ListItem, TopAppBarKt.TopAppBar, WebScreenKt.WebView, InboxInfoScreen and
 * OptInPromoLayout. Construction only copies the arguments into fields, and all work happens in
 * invoke. There the stored values, the given Composer and two flag ints go to the target. Every
 * invoke builds its flags the same way: snippetFlags with its lowest bit set goes through
 * Updater.updateChangedFlags, while defaultFlags is passed on untouched.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.inbox.ui.compose.ButtonData
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoIllustrationType
import com.ralnenix.ogkit.inbox.ui.compose.InboxInfoScreenKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewViewModel
import de.fenmenia.nga.ui.components.ButtonsKt
import de.fenmenia.nga.ui.layout.OptInPromoLayoutKt

/**
 * OGKitWebView
 */
private class WebScreenComposableCall : (Composer, Int) -> Unit {

    /**
     * These fields are var, but only the constructor writes them, so each instance replays exactly
     * the arguments it was built with.
     */
    private var model: OGKitWebViewViewModel
    private var modifier: Modifier
    /**
     * Nullable, and a null is stored and forwarded to OGKitWebView as is, with no default put in
     * its place here.
     */
    private var view: OGKitWebView?
    private var onAction: ((String) -> Unit)?
    private var onStateChange: ((Any?) -> Unit)?
    private var toolbarBehavior: TopAppBarScrollBehavior
    private var viewUri: String
    /**
     * snippetFlags is never passed raw, because invoke ORs in 1 first: 4 becomes 5, and 5 stays 5.
     */
    private var snippetFlags: Int
    /**
     * Forwarded unchanged as the callee's last argument, after the transformed snippetFlags.
     */
    private var defaultFlags: Int

    /**
     * Parameters come in the same order OGKitWebView receives them, so invoke can pass the fields
     * positionally.
     */
    constructor(
        model: OGKitWebViewViewModel,
        modifier: Modifier,
        view: OGKitWebView?,
        onAction: ((String) -> Unit)?,
        onStateChange: ((Any?) -> Unit)?,
        toolbarBehavior: TopAppBarScrollBehavior,
        viewUri: String,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        this.model = model
        this.modifier = modifier
        this.view = view
        this.onAction = onAction
        this.onStateChange = onStateChange
        this.toolbarBehavior = toolbarBehavior
        this.viewUri = viewUri
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The changed argument is not read, so the flags depend only on what was captured at
     * construction.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        // The Composer sits after the content arguments and before the two flag ints. Reordering
        // arguments whose types coincide, such as the two Ints or the two nullable callbacks,
        // would still compile but bind values to the wrong parameters.
        OGKitWebView(
            model,
            modifier,
            view,
            onAction,
            onStateChange,
            toolbarBehavior,
            viewUri,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}

/**
 * ListItem
 */
private class WebScreenComposableCall_1 : (Composer, Int) -> Unit {

    private var text: String
    private var onClick: () -> Unit
    private var modifier: Modifier
    /**
     * secondaryText, tertiaryText and the leading and trailing slots are all nullable, and they
     * reach ListItem exactly as stored.
     */
    private var secondaryText: String?
    private var tertiaryText: String?
    private var leadingContent: (@Composable () -> Unit)?
    private var trailingContent: (@Composable () -> Unit)?
    private var snippetFlags: Int
    private var defaultFlags: Int

    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        secondaryText: String?,
        tertiaryText: String?,
        leadingContent: (@Composable () -> Unit)?,
        trailingContent: (@Composable () -> Unit)?,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        this.text = text
        this.onClick = onClick
        this.modifier = modifier
        this.secondaryText = secondaryText
        this.tertiaryText = tertiaryText
        this.leadingContent = leadingContent
        this.trailingContent = trailingContent
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Replays ButtonsKt.ListItem with the seven stored values and the Composer. For example,
     * snippetFlags 2 becomes 3 after the OR, while defaultFlags passes unchanged.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        ButtonsKt.ListItem(
            text,
            onClick,
            modifier,
            secondaryText,
            tertiaryText,
            leadingContent,
            trailingContent,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}

/**
 * TopAppBar
 */
private class WebScreenComposableCall_3 : (Composer, Int) -> Unit {

    private var element: CatalogScope
    private var title: TopAppBarTitle
    private var modifier: Modifier
    private var navigation: (@Composable () -> Unit)?
    private var arrangement: Arrangement.Horizontal
    /**
     * The list is star-projected, so this class neither knows nor checks its element type, and
     * TopAppBar receives it as given.
     */
    private var actions: List<*>
    private var trailing: (@Composable () -> Unit)?
    private var snippetFlags: Int
    private var defaultFlags: Int

    constructor(
        element: CatalogScope,
        title: TopAppBarTitle,
        modifier: Modifier,
        navigation: (@Composable () -> Unit)?,
        arrangement: Arrangement.Horizontal,
        actions: List<*>,
        trailing: (@Composable () -> Unit)?,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        this.element = element
        this.title = title
        this.modifier = modifier
        this.navigation = navigation
        this.arrangement = arrangement
        this.actions = actions
        this.trailing = trailing
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * The target is TopAppBarKt.TopAppBar from the catalog appbar package, not the
     * WebScreenKt.TopAppBar used by the sheet wrappers in this package.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        TopAppBarKt.TopAppBar(
            element,
            title,
            modifier,
            navigation,
            arrangement,
            actions,
            trailing,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}

/**
 * WebView
 */
private class WebScreenComposableCall_4 : (Composer, Int) -> Unit {

    private var onAction: ((String) -> Unit)?
    private var viewUri: String
    private var view: OGKitWebView?
    private var model: WebFragmentViewModel
    private var modifier: Modifier
    private var toolbarBehavior: TopAppBarScrollBehavior
    private var element: CatalogScope
    private var snippetFlags: Int
    private var defaultFlags: Int

    constructor(
        element: CatalogScope,
        model: WebFragmentViewModel,
        modifier: Modifier,
        toolbarBehavior: TopAppBarScrollBehavior,
        view: OGKitWebView?,
        onAction: ((String) -> Unit)?,
        viewUri: String,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        // The fields are declared in a different order from the parameters. What matters for the
        // call is the order in invoke, which follows the constructor.
        this.element = element
        this.model = model
        this.modifier = modifier
        this.toolbarBehavior = toolbarBehavior
        this.view = view
        this.onAction = onAction
        this.viewUri = viewUri
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(composer: Composer, changed: Int): Unit {
        // WebScreenKt.WebView gets toolbarBehavior fourth, after modifier and before view, with
        // the Composer and both flag ints last.
        WebScreenKt.WebView(
            element,
            model,
            modifier,
            toolbarBehavior,
            view,
            onAction,
            viewUri,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}

/**
 * InboxInfoScreen
 */
private class WebScreenComposableCall_5 : (Composer, Int) -> Unit {

    /**
     * A single ButtonData, passed fifth after title and text.
     */
    private var enabledButton: ButtonData
    /**
     * The content has a CatalogScope receiver. It is stored and forwarded but never invoked here,
     * so whatever receiver it gets comes from InboxInfoScreen.
     */
    private var content: @Composable CatalogScope.() -> Unit
    private var contentPadding: PaddingValues
    private var title: String
    private var text: String
    private var illustration: InboxInfoIllustrationType
    private var element: CatalogScope
    private var snippetFlags: Int
    private var defaultFlags: Int

    constructor(
        element: CatalogScope,
        illustration: InboxInfoIllustrationType,
        title: String,
        text: String,
        enabledButton: ButtonData,
        contentPadding: PaddingValues,
        content: @Composable CatalogScope.() -> Unit,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        this.element = element
        this.illustration = illustration
        this.title = title
        this.text = text
        this.enabledButton = enabledButton
        this.contentPadding = contentPadding
        this.content = content
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(composer: Composer, changed: Int): Unit {
        InboxInfoScreenKt.InboxInfoScreen(
            element,
            illustration,
            title,
            text,
            enabledButton,
            contentPadding,
            content,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}

/**
 * OptInPromoLayout
 */
private class WebScreenComposableCall_6 : (Composer, Int) -> Unit {

    private var secondaryButton: @Composable (() -> Unit)
    private var primaryButton: @Composable (() -> Unit)
    private var modifier: Modifier
    private var backgroundText: String
    /**
     * illustration and content are held as ComposableLambdaImpl instances, while the two buttons
     * are plain composable function types, and invoke forwards both kinds without conversion.
     */
    private var illustration: ComposableLambdaImpl
    private var content: ComposableLambdaImpl
    private var headline: String
    private var snippetFlags: Int
    private var defaultFlags: Int

    /**
     * Buttons come primary then secondary here and in invoke, even though the fields are declared
     * the other way round.
     */
    constructor(
        headline: String,
        backgroundText: String,
        illustration: ComposableLambdaImpl,
        content: ComposableLambdaImpl,
        primaryButton: @Composable (() -> Unit),
        secondaryButton: @Composable (() -> Unit),
        modifier: Modifier,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        this.headline = headline
        this.backgroundText = backgroundText
        this.illustration = illustration
        this.content = content
        this.primaryButton = primaryButton
        this.secondaryButton = secondaryButton
        this.modifier = modifier
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * modifier is passed seventh, after both buttons and just before the Composer.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        OptInPromoLayoutKt.OptInPromoLayout(
            headline,
            backgroundText,
            illustration,
            content,
            primaryButton,
            secondaryButton,
            modifier,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}
