/*
 * Describes the view event for the go-to-settings dialog layer as a TrinityEvent: schema name
 * LAYERVIEW_PUSHOPTIN_GO_TO_SETTINGS at version 1, with one attribute naming the layer view. The
 * attribute map is built once at class load, and every call returns that same map.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent;

import java.util.Map;

public final class LayerViewPushOptInGoToSettingsEvent implements TrinityEvent {
    public static final LayerViewPushOptInGoToSettingsEvent INSTANCE = new LayerViewPushOptInGoToSettingsEvent();
    /**
     * Holds the single pair layerViewName to goToSettingsDialog.
     */
    public static final Map attributes = MapsKt.mapOf(new Pair("layerViewName", "goToSettingsDialog"));

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof LayerViewPushOptInGoToSettingsEvent) ? false : true;
    }

    @Override
    public Map getAttributes() {
        return attributes;
    }

    @Override
    public String getSchemaName() {
        return "LAYERVIEW_PUSHOPTIN_GO_TO_SETTINGS";
    }

    @Override
    public long getSchemaVersion() {
        return 1;
    }

    public int hashCode() {
        return -1002610675;
    }

    public String toString() {
        return "LayerViewPushOptInGoToSettingsEvent";
    }
}
