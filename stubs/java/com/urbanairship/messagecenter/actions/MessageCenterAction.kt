// Stand-in for the Airship SDK's MessageCenterAction: only its registered names.
package com.urbanairship.messagecenter.actions

object MessageCenterAction {
    val DEFAULT_NAMES: Set<String> = linkedSetOf("open_mc_action", "^mc")
}
