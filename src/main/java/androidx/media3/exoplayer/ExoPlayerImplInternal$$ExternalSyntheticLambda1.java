/*
 * Runs one of five actions on an object and an int held from construction, chosen by an integer
 * selector. Case 0 sends analytics event 1033 for a renderer of a player's internals, and case 1
 * hands the int to an IntConsumer. Case 2 reports a font retrieval failure with the int as reason,
 * and case 3 moves a tracked audio session id state to the int. Any other selector settles a side
 * sheet's view to the int.
 */
package androidx.media3.exoplayer;

import android.os.Looper;
import android.view.View;

import androidx.compose.ui.node.RulerTrackingMap;
import androidx.core.content.res.CamUtils;
import androidx.media3.common.Format$$ExternalSyntheticLambda0;
import androidx.media3.common.util.SystemHandlerWrapper;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.ui.PlayerView$$ExternalSyntheticLambda1;
import androidx.paging.ConflatedEventBus;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.function.IntConsumer;

import kotlin.ranges.RangesKt;

public final class ExoPlayerImplInternal$$ExternalSyntheticLambda1 implements Runnable {
    /**
     * Selects the branch in run(); values outside 0 to 3 reach the side sheet branch.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;

    /**
     * The boolean is ignored; this constructor always builds the analytics branch, with the int as
     * a renderer index.
     */
    public ExoPlayerImplInternal$$ExternalSyntheticLambda1(ExoPlayerImplInternal exoPlayerImplInternal, int value, boolean z) {
        this.$r8$classId = 0;
        this.f$0 = exoPlayerImplInternal;
        this.f$1 = value;
    }

    /**
     * The third argument becomes the selector, so the caller must pair obj with the type that
     * branch casts to.
     */
    public ExoPlayerImplInternal$$ExternalSyntheticLambda1(Object obj, int i, int value) {
        this.$r8$classId = value;
        this.f$0 = obj;
        this.f$1 = i;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ExoPlayerImplInternal exoPlayerImplInternal = (ExoPlayerImplInternal) this.f$0;
                int i = this.f$1;
                DefaultAnalyticsCollector defaultAnalyticsCollector = exoPlayerImplInternal.analyticsCollector;
                // The index must lie within the renderers array or this throws before any event is
                // sent.
                int trackType = ((BaseRenderer) exoPlayerImplInternal.renderers[i].primaryRenderer).trackType;
                defaultAnalyticsCollector.sendEvent(defaultAnalyticsCollector.generateReadingMediaPeriodEventTime(), 1033,
                        new Format$$ExternalSyntheticLambda0(29));
                return;
            case 1:
                ((IntConsumer) this.f$0).accept(this.f$1);
                return;
            case 2:
                ((CamUtils) this.f$0).onFontRetrievalFailed(this.f$1);
                return;
            case 3:
                // The side sheet branch aside, each branch casts without checking, so a mismatched
                // object throws ClassCastException here.
                ExoPlayerImpl$ComponentListener exoPlayerImpl$ComponentListener = (ExoPlayerImpl$ComponentListener) ((ConflatedEventBus) this.f$0).flow;
                int i2 = this.f$1;
                String s = Util.DEVICE_DEBUG_INFO;
                RulerTrackingMap rulerTrackingMap = exoPlayerImpl$ComponentListener.this$0.audioSessionIdState;
                ExoPlayerImpl$$ExternalSyntheticLambda2 exoPlayerImpl$$ExternalSyntheticLambda2 = new ExoPlayerImpl$$ExternalSyntheticLambda2(i2, 2);
                rulerTrackingMap.getClass();
                // Must be called on the looper that backs the state's handler
                RangesKt.checkState(Looper.myLooper() == ((SystemHandlerWrapper) rulerTrackingMap.values).handler.getLooper());
                // The counter is raised before the background task is queued and the foreground
                // state is changed.
                rulerTrackingMap.size++;
                rulerTrackingMap.runInBackground(new PlayerView$$ExternalSyntheticLambda1(6, rulerTrackingMap, exoPlayerImpl$$ExternalSyntheticLambda2));
                Integer layoutNodes = (Integer) rulerTrackingMap.layoutNodes;
                // The foreground state takes the new id directly, while the background task
                // carries the same id.
                rulerTrackingMap.updateStateInForeground(i2);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.f$0;
                View view = (View) sideSheetBehavior.viewRef.get();
                // If the reference no longer yields a view, the call does nothing.
                if (view != null) {
                    sideSheetBehavior.startSettling$1(view, this.f$1, false);
                    return;
                }
                return;
        }
    }
}
