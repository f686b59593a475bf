/*
 * Empty final class with no fields or methods; it serves only as a type.
 */
package com.ralnenix.ogkit.base;

public final class DefaultAppCompatDelegateProvider {
}
