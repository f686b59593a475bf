// Stand-in for the Airship SDK's DeepLinkAction: only its registered names.
package com.urbanairship.actions

object DeepLinkAction {
    val DEFAULT_NAMES: Set<String> = linkedSetOf("deep_link_action", "^d")
}
