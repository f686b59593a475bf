package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.NewsletterAnimationState

/**
 * Variant 0 shows the subscribe button unless the check-email prompt is shown, any other variant
 * composes the whole newsletter opt-in promotion again.
 */
internal class NewsletterOptInPromotionLambda2(
    private val state: NewsletterAnimationState,
    private val onClickNewsletter: (CommunicationOptInContract.Event) -> Unit,
    private val variant: Int,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    if (variant == 0) {
      // The button is left out while the check-email prompt shows, the same state in which the
      // teaser is hidden.
      if (state != NewsletterAnimationState.CHECK_EMAIL_PROMPT) {
        // Remembered per onClickNewsletter, so the button gets a stable handler that always passes
        // the opt-in event.
        val onSubscribeClick = remember(onClickNewsletter) { { onClickNewsletter(CommunicationOptInContract.Event.OnClickNewsletterOptIn) } }
        AnimatedSubscribeButton(state = state, onEvent = onSubscribeClick)
      }
    } else {
      NewsletterOptInPromotion(onClickNewsletter, state)
    }
  }
}
