package de.fenmenia.nga.ui.componentsOld

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow

    class AnimatedWishlistButtonState(initialWasInList: Boolean) {
        val wishlistFlow = MutableStateFlow(initialWasInList)
        /**
         * Starts at 0f whatever initialWasInList is.
         */
        val animationValue = Animatable(0f)
        val wasClickTarget = mutableStateOf(false)
    }
