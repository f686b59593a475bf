/*
 * Mirrors login and push opt-in state into Airship. Each instance's classId picks which kind of
 * emission it expects, and the two shared companion instances are the ones to hand to a flow's
 * collect. Login emissions set or clear the channel attributes for identity. Opt-in emissions
 * toggle user notifications and record or clear the last change time.
 */
package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.getOrNull
import com.ralnenix.ogkit.push.data.PushOptInState
import com.urbanairship.Airship
import de.fenmenia.nga.customer.CustomerLoginResource
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that supervises changes of the authenticated [CustomerLoginResource] and the [PushOptInState].
 */
class SupervisionCollector(private val classId: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any classId other than 0 takes the opt-in branch. A value of the wrong type fails the
        // unchecked cast with a ClassCastException.
        when (classId) {
            0 -> {
                value as Either<CustomerLoginResource>
                // A failed Either gives null and is recorded as logged out.
                val customerLoginResource = value.getOrNull()
                Airship.channel.editAttributes {
                    if (customerLoginResource != null) {
                        setAttribute("loginStatus", "1")
                        setAttribute("email_hashed", customerLoginResource.emailHash)
                        setAttribute("first_name", customerLoginResource.firstName)
                    } else {
                        setAttribute("loginStatus", "0")
                        removeAttribute("email_hashed")
                        removeAttribute("first_name")
                    }
                }
            }
            else -> {
                value as PushOptInState
                // Without an explicit decision the user notifications stay enabled
                Airship.push.userNotificationsEnabled = value.hasOptedIn ?: true

                Airship.channel.editAttributes {
                    val lastUpdate = value.lastChangeTimeStamp
                    if (lastUpdate != null) {
                        // Epoch milliseconds as a string, e.g. one second after the epoch gives
                        // "1000".
                        setAttribute(AirshipConstants.AIRSHIP_PUSH_OPT_IN_ATTRIBUTE_KEY, lastUpdate.toEpochMilli().toString())
                    } else {
                        removeAttribute(AirshipConstants.AIRSHIP_PUSH_OPT_IN_ATTRIBUTE_KEY)
                    }
                }
            }
        }
    }

    companion object {
        val loginCollector = SupervisionCollector(0)
        val pushOptInCollector = SupervisionCollector(1)
    }
}
