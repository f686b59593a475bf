package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.material3.TopAppBarScrollBehavior
import kotlinx.coroutines.CoroutineScope

/** Settles the app bar of [scrollBehavior] with the velocity at which a drag stopped. */
internal fun appBarDragSettler(
    scrollBehavior: TopAppBarScrollBehavior,
): suspend CoroutineScope.(Float) -> Unit = { velocity ->
    settleAppBar(
        scrollBehavior.state,
        velocity,
        scrollBehavior.flingAnimationSpec,
        scrollBehavior.snapAnimationSpec,
    )
}
