/*
 * Composes row content for the newsletter opt-in promotion from the current
 * NewsletterAnimationState. In the promo variant, two AnimatedVisibility blocks swap the teaser
 * for the check-email prompt: the prompt springs up from below while fading in, and the teaser
 * slides up and out. The button variant chooses its content by the state's ordinal.
 */
package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract.NewsletterAnimationState
import pl.fenmenia.R

/**
 * Variant 0 is the content of the opt-in promo layout, any other variant the content of the
 * subscribe button.
 */
internal class NewsletterOptInPromotionLambda1(
    private val state: NewsletterAnimationState,
    private val variant: Int,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    when (variant) {
      0 -> {
        // initialOffsetY = { it } starts the prompt one full height below its place. For example,
        // a prompt 48 px tall starts at +48 and springs to 0.
        scope.AnimatedVisibility(
            visible = state == NewsletterAnimationState.CHECK_EMAIL_PROMPT,
            enter = slideInVertically(
                animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                initialOffsetY = { it },
            ) + fadeIn(),
        ) {
          CheckEmailPrompt()
        }
        // This condition is the opposite of the prompt's, so only one block is the target at a
        // time. During a switch both can be on screen while the teaser exits upward ({ -it }). The
        // teaser has no enter animation, so it appears at once when the state leaves the prompt.
        scope.AnimatedVisibility(
            visible = state != NewsletterAnimationState.CHECK_EMAIL_PROMPT,
            enter = EnterTransition.None,
            exit = slideOutVertically(
                animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset.VisibilityThreshold),
                targetOffsetY = { -it },
            ),
        ) {
          NewsletterOptInTeaser()
        }
      }
      else -> {
        // ordinal 0 shows the subscribe label, 1 a progress indicator, 2 and 3 the sent confirmation
        when (state.ordinal) {
          // Matching on the ordinal ties these branches to the enum's declaration order.
          // Reordering the constants changes what shows, and an ordinal above 3 reaches the
          // throwing else branch.
          0 -> Text(stringResource(R.string.nlOptIn_button))
          // A 22 dp spinner with a white indicator and a 2 dp stroke on a grey track.
          1 -> CircularProgressIndicator(
              modifier = Modifier.size(22.dp),
              color = Color.White,
              strokeWidth = 2.dp,
              trackColor = Color(0xFF707275),
          )
          2, 3 -> {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = Color.White,
            )
            Text(stringResource(R.string.nlOptIn_buttonRequestSent))
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
    }
  }
}
