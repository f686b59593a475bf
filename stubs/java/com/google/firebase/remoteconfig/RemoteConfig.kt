// Stand-in for the Kotlin extension `Firebase.remoteConfig` of firebase-config (not on Maven Central).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
