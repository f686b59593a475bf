package com.ralnenix.ogkit.push;

/**
 * Marker interface for a push backend.
 */
public interface PushProvider {
}
