// Stand-in for the Airship SDK's FCM integration: the chosen Firebase app and the token are kept locally.
package com.urbanairship.push.fcm

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.Airship
import kotlinx.coroutines.tasks.await

object AirshipFirebaseIntegration {
    @Volatile
    var firebaseApp: FirebaseApp? = null

    fun processNewToken(context: Context, token: String?) {
        Airship.push.pushToken = token
    }
}

/** The FCM registration token of [firebaseApp] (the default app when null). */
suspend fun getRegistrationToken(firebaseApp: FirebaseApp?): String? =
    (firebaseApp ?: FirebaseApp.getInstance()).get(FirebaseMessaging::class.java).token.await()
