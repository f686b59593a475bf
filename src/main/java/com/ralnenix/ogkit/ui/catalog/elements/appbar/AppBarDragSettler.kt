package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.material3.TopAppBarScrollBehavior
import kotlinx.coroutines.CoroutineScope

/** Settles the app bar of [scrollBehavior] with the velocity at which a drag stopped. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)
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
