/*
 * Marker interface with no members, so implementers need no methods.
 */
package com.ralnenix.appkit.base.lifecycle;

public interface ApplicationLifecycleProvider {
}
