/*
 * Fetches a limited-use Firebase App Check token, logs whether the fetch succeeded, and returns
 * the token string together with that success flag.
 */
package de.fenmenia.nga.web

import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class AppCheckTokenProvider {

    suspend fun getOneTimeToken(): FenmeniaAppCheckToken {
        val token = Firebase.appCheck.limitedUseToken.await()
        // A non-null error marks failure, but the token string is still passed on as returned.
        val wasSuccessFull = token.error == null
        Timber.i("AppCheck token generation was successful: $wasSuccessFull")
        if (!wasSuccessFull) {
            Timber.e("Error while fetching AppCheck token: ${token.error?.message}")
        }

        return FenmeniaAppCheckToken(token.token, wasSuccessFull)
    }
}
