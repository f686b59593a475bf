package com.ralnenix.ogkit.network;

import okhttp3.Interceptor;

/**
 * Contributes an interceptor that the OkHttp client adds as an application interceptor.
 */
public interface ApplicationInterceptorContributor {
    Interceptor getInterceptor();
}
