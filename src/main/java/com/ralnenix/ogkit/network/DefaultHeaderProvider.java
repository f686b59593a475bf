/*
 * Header provider that adds nothing: every call returns Kotlin's shared empty map, which cannot be
 * modified.
 */
package com.ralnenix.ogkit.network;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class DefaultHeaderProvider implements NetworkHeaderProvider {
    @Override
    public final Map<String, String> getHeaders() {
        return MapsKt.emptyMap();
    }
}
