/*
 * Dispatches one OkHttp interception on a class id. On the session-reset path, the request runs
 * once, and a 401 marks its URL and may reset the session. The call then blocks until the session
 * is active and repeats the request once. The contributor's lock guards its URL set and reset time
 * marks, and the network calls run outside that lock.
 */
package com.ralnenix.ogkit.network;

import de.fenmenia.nga.base.network.ResetSessionAfterUnauthorizedResponseInterceptorContributor;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor bodies by class id: 0 is the basic auth interceptor of a BasicAuthNetworkInterceptorContributor,
 * 1 resets the session of a ResetSessionAfterUnauthorizedResponseInterceptorContributor after a 401 response.
 */
public final class BasicAuthNetworkInterceptorContributor$$ExternalSyntheticLambda0 implements Interceptor {
    public final int $r8$classId;
    public final Object f$0;

    public BasicAuthNetworkInterceptorContributor$$ExternalSyntheticLambda0(int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.$r8$classId) {
            case 0:
                return ((BasicAuthNetworkInterceptorContributor) this.f$0).getInterceptor().intercept(chain);
            default:
                return resetSessionAfterUnauthorized((ResetSessionAfterUnauthorizedResponseInterceptorContributor) this.f$0, chain);
        }
    }

    private static Response resetSessionAfterUnauthorized(ResetSessionAfterUnauthorizedResponseInterceptorContributor contributor, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Response response = chain.proceed(request);
        boolean retry;
        boolean reset = false;
        synchronized (contributor) {
            // Any non-401 answer clears the URL's mark, so a later 401 for it gets a retry again.
            if (response.code() != 401) {
                contributor.unauthorizedUrls.remove(url);
                return response;
            }
            // A URL answered 401 again after its retry is not retried once more, so a lasting 401 cannot loop.
            retry = contributor.unauthorizedUrls.add(url);
            if (retry) {
                // Resets within the back-off interval share one new session.
                long now = System.nanoTime();
                // Take a back-off duration of D. A mark set at time t is dropped once now minus t
                // reaches D. A 401 at t plus D/2 still finds that mark, so it skips resetSession
                // and only waits in ensureSessionIsActive before retrying.
                contributor.resetTimeMarks.removeIf(mark -> now - (Long) mark >= ResetSessionAfterUnauthorizedResponseInterceptorContributor.BACK_OFF_DURATION);
                if (contributor.resetTimeMarks.isEmpty()) {
                    contributor.resetTimeMarks.add(now);
                    reset = true;
                }
            }
        }
        // A URL already in the set had its one retry earlier, so this 401 is handed back
        // unchanged.
        if (!retry) {
            return response;
        }
        // The failed response is closed before the retry so that its body is released.
        response.close();
        SessionRepository sessionRepository = contributor.sessionRepository;
        if (reset) {
            sessionRepository.resetSession();
        }
        try {
            // runBlocking holds this OkHttp thread until ensureSessionIsActive returns, so the
            // retry below is sent only after that call has finished.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sessionRepository.ensureSessionIsActive(continuation));
        } catch (InterruptedException e) {
            // intercept may throw only IOException as a checked exception, so the interrupt is
            // wrapped in one.
            throw new IOException(e);
        }
        // If the retry also gets a 401, the URL stays in the set, so its next 401 is returned
        // without another retry.
        Response retried = chain.proceed(request);
        if (retried.code() != 401) {
            synchronized (contributor) {
                contributor.unauthorizedUrls.remove(url);
            }
        }
        return retried;
    }
}
