/*
 * Renders one of two opt-in promotions for an animated visibility scope, picking the push or
 * newsletter teaser by classId. It reads the shared screen state on each composition and hands the
 * teaser a remembered handler that forwards events to the view model. The newsletter branch also
 * derives the teaser's animation step from the current opt-in state.
 */
package de.fenmenia.nga.mybonprix.ui.communicationoptin

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import de.fenmenia.nga.mybonprix.ui.components.NewsletterOptInPromotion
import de.fenmenia.nga.mybonprix.ui.components.PushOptInPromotion

class CommunicationOptInAnimatedContent(
    private val model: CommunicationOptInViewModel,
    private val state: State<CommunicationOptInContract.State>,
    private val classId: Int,
) {
    // classId 0 shows the push promotion, any other value the newsletter promotion
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        when (classId) {
            0 -> {
                // Reading state.value during composition subscribes this call, so the teaser
                // recomposes whenever the flag changes.
                val deliveryStatusItemEnabled = state.value.deliveryStatusItemEnabled
                // Keyed on model, the same handler instance survives recompositions and is rebuilt
                // only when the view model changes.
                val onEvent = remember(model) { CommunicationOptInEventHandler(model, 0) }
                PushOptInPromotion(deliveryStatusItemEnabled, onEvent)
            }
            else -> {
                val onEvent = remember(model) { CommunicationOptInEventHandler(model, 1) }
                val communicationOptInState = state.value.communicationOptInState
                // Only AskForNewsletterOptIn carries a step; for AskForPushOptIn, AskForNone or a
                // null state the safe cast yields null and START is used.
                val newsletterAnimationState =
                    (communicationOptInState as? CommunicationOptInContract.CommunicationOptInState.AskForNewsletterOptIn)?.newsletterAnimationState
                    ?: CommunicationOptInContract.NewsletterAnimationState.START
                NewsletterOptInPromotion(onEvent, newsletterAnimationState)
            }
        }
    }
}
