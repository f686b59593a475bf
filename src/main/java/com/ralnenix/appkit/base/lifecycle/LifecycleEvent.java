package com.ralnenix.appkit.base.lifecycle;

/**
 * App visibility as seen by the whole process; AppInForeground and AppInBackground are its only kinds.
 */
public abstract class LifecycleEvent {
}
