// Stand-in for the Kotlin extension `Firebase.appCheck` of firebase-appcheck (not on Maven Central).
package com.google.firebase.appcheck

import com.google.firebase.Firebase

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
