// Stand-in for com.google.firebase.appcheck.FirebaseAppCheck (firebase-appcheck, not on Maven
// Central). There is no attestation service here, so a token request answers a locally made token.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private AppCheckProviderFactory providerFactory;

    /**
     * Needs no FirebaseApp here; Firebase's throws when no default app exists.
     */
    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        providerFactory = factory;
    }

    /**
     * With a provider factory installed, answers a token made here (there is no attestation
     * service): a random id and its issue time; without one, the error why there is none.
     */
    public synchronized Task<AppCheckTokenResult> getLimitedUseToken() {
        if (providerFactory == null) {
            return Tasks.forResult(new AppCheckTokenResult("", new IllegalStateException("No AppCheckProviderFactory installed")));
        }
        String token = "local." + UUID.randomUUID() + "." + System.currentTimeMillis();
        return Tasks.forResult(new AppCheckTokenResult(token, null));
    }
}
