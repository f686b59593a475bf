/*
 * Declares an internal class with an empty companion object.
 */
package com.ralnenix.ogkit.base

internal class DefaultDispatcherHeartbeatInitializer {

    companion object
}
