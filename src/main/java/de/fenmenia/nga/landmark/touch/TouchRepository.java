package de.fenmenia.nga.landmark.touch;

import com.ralnenix.ogkit.tracking.api.TrackingDealer;

/**
 * Repository for touch tracking.
 *
 * @see TrackingDealer
 */
public final class TouchRepository {
    public final TrackingDealer trackingDealer;
    /**
     * Public and mutable; starts true on construction and stays set until a caller clears it.
     */
    public boolean trackNextTouch;

    /**
     * Constructs a new [TouchRepository].
     *
     * @param trackingDealer The [TrackingDealer] used for tracking.
     */
    public TouchRepository(TrackingDealer trackingDealer) {
        this.trackingDealer = trackingDealer;
        this.trackNextTouch = true;
    }
}
