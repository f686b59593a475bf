/*
 * Keeps the progress of a suspended emit on the collector; on resumption it saves the incoming
 * result and re-enters emit with itself as the continuation.
 */
package de.fenmenia.nga.base.tracking;

import de.fenmenia.nga.base.airship.AirshipInitializer$create$$inlined$getConfigStateFlow$1$2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdjustEnvironmentSupervisionInitializer$create$1$invokeSuspend$$inlined$get$3$2$1
        extends ContinuationImpl {
    public int label;
    public Object result;
    public final AirshipInitializer$create$$inlined$getConfigStateFlow$1$2 collector;

    public AdjustEnvironmentSupervisionInitializer$create$1$invokeSuspend$$inlined$get$3$2$1(AirshipInitializer$create$$inlined$getConfigStateFlow$1$2 collector,
            Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE marks label with its sign bit, which emit can check to tell
        // resuming apart from starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
