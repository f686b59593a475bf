// Stand-in for com.google.firebase.appcheck.FirebaseAppCheck (firebase-appcheck, not on Maven
// Central). There is no attestation service here, so a token request reports an error.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private AppCheckProviderFactory providerFactory;

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
    }

    public synchronized Task<AppCheckTokenResult> getLimitedUseToken() {
        Exception error = providerFactory == null
            ? new IllegalStateException("No AppCheckProviderFactory installed")
            : new UnsupportedOperationException("No App Check attestation service available");
        return Tasks.forResult(new AppCheckTokenResult("", error));
    }
}
