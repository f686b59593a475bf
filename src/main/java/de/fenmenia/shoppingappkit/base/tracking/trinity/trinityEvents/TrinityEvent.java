package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents;

import java.util.Map;

/**
 * A tracking event is described by a schema name, a schema version and an attribute map.
 */
public interface TrinityEvent {
    Map getAttributes();

    String getSchemaName();

    long getSchemaVersion();
}
