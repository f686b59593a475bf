// Stand-in for the Airship SDK (com.urbanairship), which Maven Central does not serve. It keeps its state locally
// and never talks to a network: take-off only marks the SDK as flying and runs the waiting callbacks.
package com.urbanairship

import android.content.Context
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.contacts.Contact
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.permission.PermissionsManager
import com.urbanairship.push.PushManager

object Airship {
    @Volatile
    var isFlying: Boolean = false
        private set
    lateinit var airshipConfigOptions: AirshipConfigOptions
        private set
    val channel: AirshipChannel = AirshipChannel()
    val contact: Contact = Contact()
    val push: PushManager = PushManager()
    val analytics: Analytics = Analytics()
    val permissionsManager: PermissionsManager = PermissionsManager()
    val messageCenter: MessageCenter get() = MessageCenter.shared()
    val inbox: Inbox get() = messageCenter.inbox

    private val readyCallbacks = mutableListOf<(Airship) -> Unit>()

    /**
     * The context is unused here, unlike the SDK, which sets itself up with it.
     */
    fun takeOff(context: Context, options: AirshipConfigOptions, onReady: ((Airship) -> Unit)? = null) {
        val waiting = synchronized(this) {
            if (isFlying) return
            airshipConfigOptions = options
            channel.createLocally()
            isFlying = true
            readyCallbacks.toList().also { readyCallbacks.clear() }
        }
        onReady?.invoke(this)
        waiting.forEach { it(this) }
    }

    /** Runs [callback] once Airship has taken off (at once if it already has). */
    fun onReady(callback: (Airship) -> Unit): Cancelable {
        synchronized(this) {
            if (!isFlying) {
                readyCallbacks += callback
                return Cancelable { synchronized(this) { readyCallbacks.remove(callback) } }
            }
        }
        callback(this)
        return Cancelable { }
    }
}
