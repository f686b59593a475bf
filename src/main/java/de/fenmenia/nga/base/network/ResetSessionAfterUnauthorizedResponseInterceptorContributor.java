/*
 * Contributes an OkHttp application interceptor bound to a session repository, with a list of
 * reset time marks, a set of request URLs and a one-second back-off in nanoseconds. The
 * interceptor is one lambda object built with this contributor as its argument, so it can reach
 * the repository and both collections.
 */
package de.fenmenia.nga.base.network;

import com.ralnenix.ogkit.network.ApplicationInterceptorContributor;
import com.ralnenix.ogkit.network.BasicAuthNetworkInterceptorContributor$$ExternalSyntheticLambda0;
import com.ralnenix.ogkit.network.SessionRepository;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public final class ResetSessionAfterUnauthorizedResponseInterceptorContributor implements ApplicationInterceptorContributor {
    public static final ResetSessionAfterUnauthorizedResponseInterceptorContributor$Companion Companion = new ResetSessionAfterUnauthorizedResponseInterceptorContributor$Companion();
    public static final long BACK_OFF_DURATION;
    public final SessionRepository sessionRepository;

    public final ArrayList resetTimeMarks = new ArrayList();

    /**
     * A LinkedHashSet stores each URL at most once and keeps them in insertion order.
     */
    public final LinkedHashSet unauthorizedUrls = new LinkedHashSet();

    /**
     * Created once per contributor, so getInterceptor returns the same instance on every call.
     */
    public final BasicAuthNetworkInterceptorContributor$$ExternalSyntheticLambda0 interceptor = new BasicAuthNetworkInterceptorContributor$$ExternalSyntheticLambda0(1, this);

    static {
        // Back-off interval of 1000 ms, i.e. one second, kept in nanoseconds like the reset times.
        BACK_OFF_DURATION = TimeUnit.MILLISECONDS.toNanos(1000);
    }

    public ResetSessionAfterUnauthorizedResponseInterceptorContributor(SessionRepository sessionRepository) {
        this.sessionRepository = sessionRepository;
    }

    @Override
    public final Interceptor getInterceptor() {
        return this.interceptor;
    }
}
