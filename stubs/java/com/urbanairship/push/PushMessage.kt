// Stand-in for the Airship SDK's PushMessage: reads the push payload an opened notification put in its intent.
package com.urbanairship.push

import android.content.Intent
import android.os.Bundle
import org.json.JSONObject

class PushMessage(private val pushBundle: Bundle) {
    /** The push's actions (name to value), from the JSON object under [EXTRA_ACTIONS]. */
    val actions: Map<String, Any?>
        get() {
            val json = pushBundle.getString(EXTRA_ACTIONS) ?: return emptyMap()
            val obj = runCatching { JSONObject(json) }.getOrNull() ?: return emptyMap()
            return obj.keys().asSequence().associateWith { obj.opt(it) }
        }

    companion object {
        const val EXTRA_ACTIONS = "com.urbanairship.actions"

        fun fromIntent(intent: Intent?): PushMessage? =
            intent?.getBundleExtra(PushManager.EXTRA_PUSH_MESSAGE_BUNDLE)?.let { PushMessage(it) }
    }
}
