/*
 * Resolves the deep link for the intent that opened the app, preferring what a push message
 * carries. A push's deep-link action wins. Otherwise a message-center action is turned into that
 * inbox message's tracking URL, which is also handed to the inbox navigator. Intents without a
 * push, or pushes with neither action, fall back to the base splash provider.
 */
package com.ralnenix.ogkit.pushInitialization

import android.content.Intent
import android.net.Uri

import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxRepository
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.splash.SplashDeepLinkProvider
import com.urbanairship.actions.DeepLinkAction
import com.urbanairship.messagecenter.actions.MessageCenterAction
import com.urbanairship.push.PushMessage

internal class AirshipSplashDeepLinkProvider(
    tenantHostAssociationProvider: TenantHostAssociationProvider,
    private val inboxRepository: InboxRepository,
    private val inboxNavigator: InboxNavigator,
) : SplashDeepLinkProvider(tenantHostAssociationProvider) {
    @Suppress("ReturnCount")
    override suspend fun getDeepLinkFromOpenIntent(intent: Intent): Uri? {
        // Without a push payload this provider adds nothing, so the base class handles the intent.
        val pushMessage = PushMessage.fromIntent(intent) ?: return super.getDeepLinkFromOpenIntent(intent)
        val deeplinkIntent = pushMessage.actions.getAction(DeepLinkAction.DEFAULT_NAMES)
        val inboxMessage = pushMessage.actions.getAction(MessageCenterAction.DEFAULT_NAMES)
        if (!deeplinkIntent.isNullOrBlank()) {
            return Uri.parse(deeplinkIntent)
        }
        // A non-blank deep-link action has already returned, so reaching here with a blank
        // message-center action leaves nothing push-specific to resolve.
        if (inboxMessage.isNullOrBlank()) return super.getDeepLinkFromOpenIntent(intent)
        // Requires the injected repository to be an AirshipInboxRepository; any other
        // implementation makes this cast throw ClassCastException.
        val message = (inboxRepository as AirshipInboxRepository).getMessage(inboxMessage)
        // An unknown message id or a message without a tracking URL yields no deep link at all,
        // not the base result.
        val messageUrl = message?.trackingUrl ?: return null
        val finalTrackingUrl = Uri.parse(messageUrl) ?: return null
        // Stores the message id paired with the URL, so the inbox navigator can tie the pending
        // link to its message.
        inboxNavigator.pendingDeepLink = inboxMessage to finalTrackingUrl.toString()
        return finalTrackingUrl
    }

    companion object {
        /**
         * Tries the names in the set's iteration order and keeps the first value that is a
         * non-blank String; non-String values are skipped, and null means none matched.
         */
        private fun Map<String, *>.getAction(setNames: Set<String>): String? {
            return setNames.asSequence()
                .mapNotNull { this[it] as? String }
                .firstOrNull { it.isNotBlank() }
        }
    }
}
