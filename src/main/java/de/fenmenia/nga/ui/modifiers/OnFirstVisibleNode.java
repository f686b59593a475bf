package de.fenmenia.nga.ui.modifiers;

import androidx.compose.ui.layout.OnVisibilityChangedNode;
import androidx.compose.ui.node.DelegatingNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A node that invokes a callback the first time its element becomes sufficiently
 * visible, delegating the visibility detection to an {@link OnVisibilityChangedNode}.
 */
public final class OnFirstVisibleNode extends DelegatingNode {
   /** Set to `true` after [onFirstVisible] has been invoked; prevents duplicate calls. */
   public boolean hasFired;

   /** Minimum fraction of the component area that must be on screen. */
   public float minFractionVisible;

   /**
    * Callback run once, on the first visibility at or above minFractionVisible; hasFired keeps
    * later visibility changes from calling it again.
    */
   public Function0 onFirstVisible;

   /** Framework node that does the actual visibility detection. */
   public OnVisibilityChangedNode visibilityDelegate;

   public OnFirstVisibleNode(float minFractionVisible, long minDurationMs, Function0 onFirstVisible) {
      this.minFractionVisible = minFractionVisible;
      this.onFirstVisible = onFirstVisible;
      this.visibilityDelegate = delegate(new OnVisibilityChangedNode(minDurationMs, minFractionVisible, null, visible -> {
         // hasFired is set before the callback runs, so the callback fires at most once per node.
         if (visible && !hasFired) {
            hasFired = true;
            this.onFirstVisible.invoke();
         }
         return Unit.INSTANCE;
      }));
   }

   /** Takes new settings from the element; the node keeps hasFired. */
   public final void update(float minFractionVisible, long minDurationMs, Function0 onFirstVisible) {
      this.minFractionVisible = minFractionVisible;
      this.onFirstVisible = onFirstVisible;
      visibilityDelegate.setMinFractionVisible(minFractionVisible);
      visibilityDelegate.setMinDurationMs(minDurationMs);
   }
}
