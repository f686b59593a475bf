/*
 * Runs one of many small side effects as a two-argument suspend lambda, chosen by an integer kind
 * and applied to an untyped target with a Boolean flag. A call to invoke builds a fresh instance
 * through create, which for most kinds replaces the flag with the incoming value, and then runs
 * invokeSuspend at once. invokeSuspend casts the target to the type its kind expects, so a
 * mismatched target or value throws ClassCastException. Kinds 5 to 14 report the flag as a display
 * state to a form state under some identifier. Only kind 4 returns something other than Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga.videofeed.ui

import android.content.Context
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.MutableState
import androidx.lifecycle.BlockRunner
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper
import com.ralnenix.ogkit.push.data.PushOptInLocalDataSource
import com.ralnenix.ogkit.push.data.SavedPushOptInState
import com.urbanairship.android.layout.environment.SharedState
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.info.BaseToggleLayoutInfo
import com.urbanairship.android.layout.info.BasicToggleLayoutInfo
import com.urbanairship.android.layout.info.FormInfo
import com.urbanairship.android.layout.info.ScoreInfo
import com.urbanairship.android.layout.info.TextInputInfo
import com.urbanairship.android.layout.info.ToggleInfo
import com.urbanairship.android.layout.model.BasicToggleLayoutModel
import com.urbanairship.android.layout.model.CheckboxToggleLayoutModel
import com.urbanairship.android.layout.model.FormController
import com.urbanairship.android.layout.model.ScoreModel
import com.urbanairship.android.layout.model.TextInputModel
import com.urbanairship.android.layout.model.ToggleModel
import com.urbanairship.util.ImageUtils
import de.fenmenia.nga.ui.componentsOld.AnimatedWishlistButtonState
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// The kind selects which effect runs on the target.
private class FeedPageEffect(private val target: Any?, private val isOnDetailsPage: Boolean, private val kind: Int, completion:
Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
   /**
    * Returns a new instance on every call and leaves this one unchanged; for example, kind 7
    * called with value true gives a copy whose flag is true, whatever flag was captured.
    */
   @Suppress("UNCHECKED_CAST")
   override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
      // Kinds 2, 3 and 5-14 take the flag from the collected value; the others keep the captured one.
      val details = if (kind in 2..14 && kind != 4) value as Boolean else isOnDetailsPage
      return FeedPageEffect(target, details, kind, completion as Continuation<Any?>) as Continuation<Unit>
   }

   /**
    * Runs the effect synchronously on the calling thread, and invokeSuspend never returns a
    * suspension marker, so no resumption follows.
    */
   override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
      val effect = create(value, completion) as FeedPageEffect
      // Kind 4 produces a value, so its result is passed back instead of being replaced by Unit.
      if (kind == 4) {
         return effect.invokeSuspend(Result.success(Unit))
      }
      effect.invokeSuspend(Result.success(Unit))
      return Unit
   }

   @Suppress("UNCHECKED_CAST")
   override fun invokeSuspend(result: Result<Any?>): Any? {
      // If the coroutine was resumed with a failure, this rethrows it before any effect runs.
      result.getOrThrow()
      when (kind) {
         // Forwards the captured flag unchanged, because create rewrites the flag only for kinds 2
         // to 14.
         0 -> (target as Function1<Boolean, Unit>).invoke(isOnDetailsPage)
         1 -> {
            val state = target as MutableState<PressInteraction.Press?>
            // Clears the value only when a press is held; a value that is already null is left
            // untouched.
            if (state.value != null) {
               state.value = null
            }
         }

         // Dismisses only when the flag is false; a true flag leaves the tooltip as it is.
         2 -> if (!isOnDetailsPage) {
            (target as TooltipStateImpl).dismiss()
         }

         // Enables the receiver component when the flag is true and disables it when the flag is
         // false.
         3 -> PackageManagerHelper.setComponentEnabled(target as Context, RescheduleReceiver::class.java, isOnDetailsPage)
         4 -> {
            val source = target as PushOptInLocalDataSource
            // Stores the flag together with the current time from the source's clock in epoch
            // milliseconds and the version code read through the source's context; for example, a
            // true flag at 1000 ms after the epoch gives a state holding true and 1000.
            return SavedPushOptInState(isOnDetailsPage, Instant.now(source.clock).toEpochMilli(), ImageUtils.getVersionCode(source.context))
         }

         5 -> {
            val controller = target as FormController
            // Reports the flag in the parent form state as the display state of the form named by
            // the controller's FormInfo identifier.
            controller.parentFormState.updateWithDisplayState((controller.viewInfo as FormInfo).identifier, isOnDetailsPage)
         }

         6 -> {
            val model = target as BasicToggleLayoutModel
            model.formState.updateWithDisplayState(((model.viewInfo as BasicToggleLayoutInfo) as BaseToggleLayoutInfo).identifier, isOnDetailsPage)
         }

         7 -> {
            val model = target as ToggleModel
            // Takes the identifier from the current value of the shared state flow, so that value
            // must be a Checkbox entry or the cast throws.
            model.formState.updateWithDisplayState(((model.valueChanged as SharedState<*>).stateFlow.value as State.Checkbox).identifier, isOnDetailsPage)
         }

         8 -> {
            val model = target as CheckboxToggleLayoutModel
            model.formState.updateWithDisplayState((model.checkboxState.stateFlow.value as State.Checkbox).identifier, isOnDetailsPage)
         }

         9 -> {
            val model = target as ToggleModel
            // Works like kind 7 but expects a Radio entry in the current state.
            model.formState.updateWithDisplayState(((model.valueChanged as SharedState<*>).stateFlow.value as State.Radio).identifier, isOnDetailsPage)
         }

         10 -> {
            val model = target as CheckboxToggleLayoutModel
            model.formState.updateWithDisplayState((model.checkboxState.stateFlow.value as State.Radio).identifier, isOnDetailsPage)
         }

         11 -> {
            val model = target as CheckboxToggleLayoutModel
            // Unlike kinds 8 and 10, this reads a Score identifier from the changes flow instead
            // of the checkbox state flow.
            model.formState.updateWithDisplayState((model.checkboxState.changes.value as State.Score).identifier, isOnDetailsPage)
         }

         // Kinds 12 to 14 take the identifier from the model's view info instead of from a shared
         // state.
         12 -> {
            val model = target as ScoreModel
            model.formState.updateWithDisplayState((model.viewInfo as ScoreInfo).identifier, isOnDetailsPage)
         }

         13 -> {
            val model = target as TextInputModel
            model.formState.updateWithDisplayState((model.viewInfo as TextInputInfo).identifier, isOnDetailsPage)
         }

         14 -> {
            val model = target as ToggleModel
            model.formState.updateWithDisplayState((model.viewInfo as ToggleInfo).identifier, isOnDetailsPage)
         }

         else -> {
            // Every kind outside 0 to 14 ends up here and passes null and the flag to the wishlist
            // flow's updateState.
            val buttonState = target as AnimatedWishlistButtonState
            buttonState.wishlistFlow.updateState(null, isOnDetailsPage)
         }
      }

      // Every kind except 4 finishes here and returns Unit.
      return Unit
   }

}
