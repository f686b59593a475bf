/*
 * Empty holder, referenced only as the interceptor contributor's static Companion field.
 */
package de.fenmenia.nga.base.network;

public final class ResetSessionAfterUnauthorizedResponseInterceptorContributor$Companion {
}
