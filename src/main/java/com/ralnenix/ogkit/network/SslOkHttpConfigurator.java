/*
 * Declares a final class with no fields or methods.
 */
package com.ralnenix.ogkit.network;

public final class SslOkHttpConfigurator {
}
