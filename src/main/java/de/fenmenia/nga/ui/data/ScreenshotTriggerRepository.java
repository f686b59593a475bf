package de.fenmenia.nga.ui.data;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlySharedFlow;
import kotlinx.coroutines.flow.SharedFlowImpl;

/*
 * Repository that broadcasts screenshot requests to its observers.
 * Without replay, at most one pending emission is buffered and older ones are dropped.
 */
public final class ScreenshotTriggerRepository {
   public final SharedFlowImpl _screenshotAction;
   public final ReadonlySharedFlow trigger;

   public ScreenshotTriggerRepository() {
      // Replay 0 means a new collector never receives an earlier request; buffer 1 with
      // DROP_OLDEST means emitting never suspends, and only the latest unconsumed request
      // survives.
      this._screenshotAction = FlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
      // Observers get the read-only view so only this repository can emit.
      this.trigger = new ReadonlySharedFlow(this._screenshotAction);
   }
}
