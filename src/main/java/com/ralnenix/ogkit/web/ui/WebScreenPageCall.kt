/*
 * Holds two replayable composable calls. One re-issues the video feed's FeedPage with a page
 * index, paged video state, feed item, pager state and two callbacks. The other re-issues
 * WebScreenKt.WebViewScreen. Each stores its arguments at construction and, when invoked with a
 * Composer, calls its target with them and with snippetFlags, whose lowest bit is set before
 * updateChangedFlags.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.videofeed.PagedVideoState
import com.ralnenix.ogkit.web.webview.OGKitWebView
import de.fenmenia.nga.api.videofeed.VideoFeedItem
import de.fenmenia.nga.videofeed.ui.VideoFeedContract.State
import de.fenmenia.nga.videofeed.ui.VideofeedKt

/**
 * FeedPage
 */
private class WebScreenPageCall : (Composer, Int) -> Unit {

    private var signalState: PagedVideoState
    private var model: VideoFeedItem
    private var videoPagerState: DefaultPagerState
    private var state: State
    /**
     * listener and onClick both take Any?, so their types cannot tell them apart. Only their
     * positions in invoke, fifth and seventh, decide which is which.
     */
    private var listener: (Any?) -> Unit
    private var onClick: (Any?) -> Unit
    private var signalPage: Int
    /**
     * FeedPage takes a single flags int, so this wrapper has no defaultFlags, unlike the other
     * wrappers in this package.
     */
    private var snippetFlags: Int

    /**
     * FeedPage
     */
    constructor(
        signalPage: Int,
        signalState: PagedVideoState,
        model: VideoFeedItem,
        videoPagerState: DefaultPagerState,
        listener: (Any?) -> Unit,
        state: State,
        onClick: (Any?) -> Unit,
        snippetFlags: Int,
    ) {
        this.signalPage = signalPage
        this.signalState = signalState
        this.model = model
        this.videoPagerState = videoPagerState
        this.listener = listener
        this.state = state
        this.onClick = onClick
        this.snippetFlags = snippetFlags
    }

    /**
     * The changed argument is not read. For example, snippetFlags 0 becomes 1 before it reaches
     * updateChangedFlags.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        VideofeedKt.FeedPage(
            signalPage,
            signalState,
            model,
            videoPagerState,
            listener,
            state,
            onClick,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
        )
    }
}

/**
 * WebViewScreen
 */
private class WebScreenPageCall_1 : (Composer, Int) -> Unit {

    /**
     * view and onAction are nullable and forwarded as null when absent. This call passes no
     * toolbar behavior, unlike WebView.
     */
    private var view: OGKitWebView?
    private var onAction: ((String) -> Unit)?
    private var viewUri: String
    private var model: WebFragmentViewModel
    private var modifier: Modifier
    private var element: CatalogScope
    private var snippetFlags: Int
    private var defaultFlags: Int

    constructor(
        element: CatalogScope,
        model: WebFragmentViewModel,
        modifier: Modifier,
        view: OGKitWebView?,
        onAction: ((String) -> Unit)?,
        viewUri: String,
        snippetFlags: Int,
        defaultFlags: Int,
    ) {
        this.element = element
        this.model = model
        this.modifier = modifier
        this.view = view
        this.onAction = onAction
        this.viewUri = viewUri
        this.snippetFlags = snippetFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(composer: Composer, changed: Int): Unit {
        WebScreenKt.WebViewScreen(
            element,
            model,
            modifier,
            view,
            onAction,
            viewUri,
            composer,
            Updater.updateChangedFlags(snippetFlags or 1),
            defaultFlags,
        )
    }
}
