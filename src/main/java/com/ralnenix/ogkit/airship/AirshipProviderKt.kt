package com.ralnenix.ogkit.airship

import com.urbanairship.Airship
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

/**
 * Provides access to the airship message center.
 *
 * @return the airship message center
 */
suspend fun AirshipProvider.getMessageCenter() = apply {
    // wait for the take off of airship
    takenOffAirshipFlow.first()
}.run {
    // get the message center once airship has successfully started up
    MessageCenter.shared()
}

/**
 * Provides access to the airship in app automation.
 *
 * @return the airship in app automation
 */
suspend fun AirshipProvider.getInAppAutomation() = apply {
    // wait for the take off of airship
    takenOffAirshipFlow.first()
}.run {
    // get in app automation once airship has successfully started up
    InAppAutomation.shared()
}

/**
 * Emits Airship once it has taken off, then completes.
 */
internal fun takeOffFlow(): Flow<Airship> = callbackFlow {
    val cancelable = Airship.onReady { trySend(it); channel.close() }
    awaitClose { cancelable.cancel() }
}
