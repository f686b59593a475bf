package de.fenmenia.nga.ui.componentsOld

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow

    class AnimatedWishlistButtonState(initialWasInList: Boolean) {
        val wishlistFlow = MutableStateFlow(initialWasInList)
        /**
         * Starts at 0f whatever initialWasInList is.
         */
        val animationValue = Animatable(0f)
        val wasClickTarget = mutableStateOf(false)

        /** Visibility of the filled heart, shown while the item is in the wishlist. */
        val filledHeartAnimState = MutableTransitionState(initialWasInList)

        /** Visibility of the heart outline, shown while the item is not in the wishlist. */
        val unfilledHeartAnimState = MutableTransitionState(!initialWasInList)

        /** Scale of the heart icon; 1 at rest, the animation value adds to it. */
        val scale: Float
            get() = 1f + animationValue.value
    }
