/*
 * Describes the view event for the system push-permission confirmation layer as a TrinityEvent,
 * with schema name LAYERVIEW_PUSHOPTIN_SYSTEM at version 1. Its static attribute map is built once
 * at class load and returned unchanged from getAttributes.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent;

import java.util.Map;

public final class LayerViewPushOptInSystemEvent implements TrinityEvent {
    public static final LayerViewPushOptInSystemEvent INSTANCE = new LayerViewPushOptInSystemEvent();
    public static final Map attributes = MapsKt.mapOf(new Pair("layerViewName", "pushPermissionConfirmation"));

    public boolean equals(Object other) {
        // True for the same reference, otherwise true only for another instance of this class, and
        // false for null.
        return this == other ? true : !(other instanceof LayerViewPushOptInSystemEvent) ? false : true;
    }

    @Override
    public Map getAttributes() {
        return attributes;
    }

    @Override
    public String getSchemaName() {
        return "LAYERVIEW_PUSHOPTIN_SYSTEM";
    }

    @Override
    public long getSchemaVersion() {
        return 1;
    }

    public int hashCode() {
        return -470075132;
    }

    public String toString() {
        return "LayerViewPushOptInSystemEvent";
    }
}
