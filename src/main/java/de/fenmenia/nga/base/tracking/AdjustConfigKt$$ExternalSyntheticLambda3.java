/*
 * Four untyped slots are read differently by each of three callbacks, so what a slot holds depends
 * on which interface method runs, and the constructor arguments must match that use or the casts
 * fail with ClassCastException. As a track-info factory it marks which video tracks of a group fit
 * the viewport and wraps each in a VideoTrackInfo. As a Google ad id listener it reports Adjust
 * attribution data, the stored adid and the ad id as one tracking event, then writes the adid into
 * a cookie for the web base URL. As a Firestore listener it hands the received user and the four
 * slots on to FirestoreClient.
 */
package de.fenmenia.nga.base.tracking;

import android.graphics.Point;
import android.webkit.CookieManager;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnGoogleAdIdReadListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.behavior.HideLeftViewOnScrollDelegate;
import com.google.common.collect.ImmutableList;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Listener;
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent;
import com.ralnenix.ogkit.tracking.api.TrackingDealer;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

// Shared holder for the video track info factory, the Firestore user listener and the Google ad id listener
public final class AdjustConfigKt$$ExternalSyntheticLambda3 implements DefaultTrackSelector.TrackInfo.Factory, Listener,
        OnGoogleAdIdReadListener {
    /**
     * Slot types by caller: create expects Parameters, String, int[] and a nullable Point;
     * onGoogleAdIdRead expects TrackingDealer, AdjustAttribution, Ref.ObjectRef and
     * ReadonlyStateFlow; onValue expects FirestoreClient, AtomicBoolean, TaskCompletionSource and
     * AsyncQueue.
     */
    public final Object first;
    public final Serializable second;
    public final Object third;
    public final Object fourth;

    public AdjustConfigKt$$ExternalSyntheticLambda3(Object first, Serializable second, Object third, Object fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public ImmutableList create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) first;
        String selectedAudioLanguage = (String) second;
        int[] mixedMimeTypeSupports = (int[]) third;
        Point viewportSize = (Point) fourth;
        // Mixed-MIME support is looked up per renderer, so the array needs an entry for every
        // rendererIndex passed in.
        int mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex];
        int viewportWidth;
        // A non-null viewportSize overrides the viewport from parameters for both width and
        // height.
        if (viewportSize != null) {
            viewportWidth = viewportSize.x;
        } else {
            viewportWidth = parameters.viewportWidth;
        }
        int viewportHeight;
        if (viewportSize != null) {
            viewportHeight = viewportSize.y;
        } else {
            viewportHeight = parameters.viewportHeight;
        }
        boolean viewportOrientationMayChange = parameters.viewportOrientationMayChange;
        int maxPixelsToRetain;
        // Integer.MAX_VALUE in either dimension means no viewport limit, which leaves
        // maxPixelsToRetain at MAX_VALUE so every track counts as suitable below.
        if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixelsToRetain = Integer.MAX_VALUE;
            for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                Format format = trackGroup.getFormat(trackIndex);
                int width = format.width;
                int height = format.height;
                // Tracks without a known positive size cannot be fitted and do not affect the
                // limit.
                if (width > 0 && height > 0) {
                    int maxWidth;
                    int maxHeight;
                    // Swapping applies only when track and viewport differ in orientation: a
                    // 1080x1920 portrait track in a 1920x1080 viewport is fitted into a box 1080
                    // wide and 1920 high.
                    if (viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        // Swap the viewport dimensions when the orientation may change
                        maxHeight = viewportWidth;
                        maxWidth = viewportHeight;
                    } else {
                        maxWidth = viewportWidth;
                        maxHeight = viewportHeight;
                    }
                    // Cross-multiplying compares aspect ratios without division: scaledWidth >=
                    // scaledHeight means the track is at least as wide relative to its height as
                    // the box, so width is the binding side.
                    int scaledWidth = width * maxHeight;
                    int scaledHeight = height * maxWidth;
                    Point maxVideoSize;
                    if (scaledWidth >= scaledHeight) {
                        // Example: a 3840x2160 track in a 1920x1080 box gives 4147200 on both
                        // sides, so maxVideoSize is 1920 by ceil(4147200 / 3840) = 1080.
                        maxVideoSize = new Point(maxWidth, Util.ceilDivide(scaledHeight, width));
                    } else {
                        maxVideoSize = new Point(Util.ceilDivide(scaledWidth, height), maxHeight);
                    }
                    int pixelCount = width * height;
                    // A track qualifies if it reaches at least 98% of the fitted size in both
                    // dimensions, and the smallest qualifying pixel count becomes the limit; with
                    // bounds 1881 and 1058, a 3840x2160 track qualifies with 8294400 pixels, while
                    // a 1280x720 track does not.
                    if (width >= (int) (maxVideoSize.x * 0.98F) && height >= (int) (maxVideoSize.y * 0.98F)
                            && pixelCount < maxPixelsToRetain) {
                        maxPixelsToRetain = pixelCount;
                    }
                }
            }
        } else {
            maxPixelsToRetain = Integer.MAX_VALUE;
        }
        ImmutableList.Builder builder = ImmutableList.builder();
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            Format format = trackGroup.getFormat(trackIndex);
            int width = format.width;
            int height = format.height;
            int pixelCount;
            // Unknown dimensions are -1 (Format.NO_VALUE) in Format, and such tracks get
            // pixelCount -1.
            if (width != -1 && height != -1) {
                pixelCount = width * height;
            } else {
                pixelCount = -1;
            }
            // Without a limit every track is suitable; otherwise only tracks of known size at or
            // below it are, so under an 8294400 limit both a 1280x720 and a 3840x2160 track pass
            // and an unknown-size track fails.
            boolean isSuitableForViewport = maxPixelsToRetain == Integer.MAX_VALUE
                    || pixelCount != -1 && pixelCount <= maxPixelsToRetain;
            // One VideoTrackInfo is built per track, in group order, each with that track's own
            // format support flags.
            builder.add(new DefaultTrackSelector.VideoTrackInfo(rendererIndex, trackGroup, trackIndex, parameters,
                    formatSupport[trackIndex], selectedAudioLanguage, mixedMimeTypeSupport, isSuitableForViewport));
        }
        return builder.build();
    }

    @Override // com.adjust.sdk.OnGoogleAdIdReadListener
    public void onGoogleAdIdRead(String gaid) {
        TrackingDealer dealer = (TrackingDealer) first;
        AdjustAttribution attribution = (AdjustAttribution) second;
        Ref.ObjectRef adidRef = (Ref.ObjectRef) third;
        ReadonlyStateFlow baseUrl = (ReadonlyStateFlow) fourth;
        // A missing ad id is reported as a separate event, but processing continues and gaid is
        // then sent as an empty string.
        if (gaid == null) {
            dealer.trackEvent(new GenericTrackingEvent("no_tracking_id_found", MapsKt.emptyMap()));
        }
        Pair[] pairs = new Pair[9];
        pairs[0] = new Pair("trackerToken", attribution.trackerToken);
        pairs[1] = new Pair("trackerName", attribution.trackerName);
        pairs[2] = new Pair("network", attribution.network);
        pairs[3] = new Pair("campaign", attribution.campaign);
        pairs[4] = new Pair("adgroup", attribution.adgroup);
        pairs[5] = new Pair("creative", attribution.creative);
        pairs[6] = new Pair("clickLabel", attribution.clickLabel);
        // The adid is read from the ref when this callback runs, so it is null here unless it was
        // stored earlier.
        pairs[7] = new Pair("adid", adidRef.element);
        pairs[8] = new Pair("gaid", gaid);
        Map<Object, Object> initializationData = MapsKt.mapOf(pairs);
        // mapOf keeps the order of the pairs, and copying into a LinkedHashMap sized by
        // mapCapacity keeps that order for the tracked data.
        Map<Object, String> trackingData = new LinkedHashMap<>(MapsKt.mapCapacity(initializationData.size()));
        // Missing values are tracked as empty strings
        for (Map.Entry<Object, Object> entry : initializationData.entrySet()) {
            String value = (String) entry.getValue();
            if (value == null) {
                value = "";
            }
            trackingData.put(entry.getKey(), value);
        }
        dealer.trackEvent(new GenericTrackingEvent("adjustInitialization", trackingData));
        // The cookie uses the ref's value at this moment; string concatenation turns a null adid
        // into the text adid=null.
        CookieManager.getInstance().setCookie(HideLeftViewOnScrollDelegate.getWeb(baseUrl), "adid=" + adidRef.element);
    }

    @Override // com.google.firebase.firestore.util.Listener
    public void onValue(Object value) {
        // The user delivered to the listener becomes the fifth argument to the FirestoreClient
        // static method, after the four slots.
        FirestoreClient.$r8$lambda$2l66T6_ZU_BQJkn2uLeDYkCJ190((FirestoreClient) first, (AtomicBoolean) second,
                (TaskCompletionSource) third, (AsyncQueue) fourth, (User) value);
    }
}
