/*
 * Turns the ad id read callback into a coroutine result by resuming the held continuation with the
 * id; classId 0 replaces a null id with a fixed fallback string, while any other classId passes
 * null through.
 */
package de.fenmenia.nga.base.airship

import com.adjust.sdk.OnGoogleAdIdReadListener
import kotlin.coroutines.SafeContinuation
import kotlin.coroutines.resume

internal class GoogleAdIdListener(
    private val cont: SafeContinuation<String?>,
    private val classId: Int,
) : OnGoogleAdIdReadListener {
    override fun onGoogleAdIdRead(googleAdId: String?) {
        when(this.classId) {
            0 -> cont.resume(googleAdId ?: "00000000-0000-0000-0000-000000000000")
            else -> cont.resume(googleAdId)
        }
    }
}
