package com.ralnenix.ogkit.network;

import java.util.Map;

import kotlin.collections.EmptyMap;

/**
 * Default provider that adds no extra headers.
 */
public final class DefaultHeaderProvider implements NetworkHeaderProvider {
    @Override
    public final Map getHeaders() {
        return EmptyMap.INSTANCE;
    }
}
