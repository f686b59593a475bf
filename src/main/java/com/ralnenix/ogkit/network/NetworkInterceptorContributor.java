package com.ralnenix.ogkit.network;

import okhttp3.Interceptor;

/**
 * Contributes an interceptor that the OkHttp client adds as a network interceptor.
 */
public interface NetworkInterceptorContributor {
    Interceptor getInterceptor();
}
