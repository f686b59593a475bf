// Stand-in for com.google.firebase.appcheck.AppCheckTokenResult (firebase-appcheck, not on Maven
// Central): a token, or the error why none could be had.
package com.google.firebase.appcheck;

/**
 * Firebase's class is abstract, without this public constructor.
 */
public final class AppCheckTokenResult {
    private final String token;
    private final Exception error;

    public AppCheckTokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public String getToken() {
        return token;
    }

    public Exception getError() {
        return error;
    }
}
