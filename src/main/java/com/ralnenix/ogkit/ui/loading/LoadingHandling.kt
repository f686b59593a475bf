package com.ralnenix.ogkit.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/** The value the state carries, or null while nothing is loaded yet. */
val LoadingState.valueOrNull: Any?
    get() = when (this) {
        // Partial and Refreshing carry a value like Loaded.
        LoadingState.Loading -> null
        is LoadingState.Loaded<*> -> value
        is LoadingState.Partial<*> -> value
        is LoadingState.Refreshing<*> -> value
    }

/**
 * Shows [content] once the state carries a value, with a progress indicator on top while the
 * state is still loading or only partly loaded.
 */
@Composable
fun LoadingHandling(
    state: LoadingState,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Content shows for every state that carries a value, Refreshing included.
        if (state !is LoadingState.Loading) {
            content()
        }
        // Refreshing shows no indicator; for Partial it is drawn after the content, so it sits on
        // top.
        if (state is LoadingState.Loading || state is LoadingState.Partial<*>) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = LocalOGColors.current.primary.primary100,
            )
        }
    }
}
