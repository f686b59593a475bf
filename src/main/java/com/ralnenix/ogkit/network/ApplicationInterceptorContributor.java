package com.ralnenix.ogkit.network;

/**
 * Marker interface for contributed application-level interceptors.
 */
public interface ApplicationInterceptorContributor {
}
