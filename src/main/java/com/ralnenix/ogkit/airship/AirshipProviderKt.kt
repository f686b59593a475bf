package com.ralnenix.ogkit.airship

import com.urbanairship.automation.InAppAutomation
import com.urbanairship.messagecenter.MessageCenter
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
