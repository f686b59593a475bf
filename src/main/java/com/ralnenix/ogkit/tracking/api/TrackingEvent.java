package com.ralnenix.ogkit.tracking.api;

import java.util.Map;

/**
 * Represents a composition that bundles the name of the event and its properties.
 **/
public interface TrackingEvent {
    /**
     * Raw Map: the signature gives callers no key or value types.
     */
    Map getParams();

    String getName();
}
