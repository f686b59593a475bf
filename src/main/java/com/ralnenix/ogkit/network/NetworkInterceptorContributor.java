package com.ralnenix.ogkit.network;

/**
 * Marker interface for contributed network-level interceptors.
 */
public interface NetworkInterceptorContributor {
}
