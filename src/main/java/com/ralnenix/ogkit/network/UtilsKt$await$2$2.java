/*
 * Function1 bound to one OkHttp RealCall: invoking it cancels that call and returns Unit.
 */
package com.ralnenix.ogkit.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.connection.RealCall;

public final class UtilsKt$await$2$2 implements Function1 {
    public final int $r8$classId;
    public final RealCall call;

    public UtilsKt$await$2$2(RealCall realCall, int i) {
        this.$r8$classId = i;
        this.call = realCall;
    }

    // Cancels the call when the awaiting coroutine is cancelled
    @Override
    public final Object invoke(Object obj) {
        // Every class id leads to an identical branch, so any id cancels the call; a non-Throwable
        // argument fails the cast with ClassCastException first.
        switch (this.$r8$classId) {
            case 0: {
                Throwable it = (Throwable) obj;
                this.call.cancel();
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable it = (Throwable) obj;
                this.call.cancel();
                return Unit.INSTANCE;
            }
            default: {
                Throwable it = (Throwable) obj;
                this.call.cancel();
                return Unit.INSTANCE;
            }
        }
    }
}
