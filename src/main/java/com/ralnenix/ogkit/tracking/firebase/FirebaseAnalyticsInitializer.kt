/*
 * Runs at app start through AndroidX Startup and turns Firebase Analytics collection off, so
 * nothing is collected until something enables it again.
 */
package com.ralnenix.ogkit.tracking.firebase

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/**
 * Initializer for Firebase Analytics. Disables Analytics by default.
 */
internal class FirebaseAnalyticsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        with(Firebase.analytics) {
            setAnalyticsCollectionEnabled(false)
        }
    }

    /**
     * An empty list lets this initializer run without first running any other.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}
