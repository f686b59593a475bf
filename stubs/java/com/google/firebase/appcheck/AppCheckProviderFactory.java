// Stand-in for com.google.firebase.appcheck.AppCheckProviderFactory (firebase-appcheck, not on Maven
// Central).
package com.google.firebase.appcheck;

/**
 * No create method here, unlike the Firebase interface.
 */
public interface AppCheckProviderFactory {
}
