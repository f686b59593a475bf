package de.fenmenia.nga.base.airship

import com.google.firebase.Firebase
import com.google.firebase.app
import com.google.firebase.messaging.messaging
import com.urbanairship.Airship
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import com.urbanairship.push.fcm.getRegistrationToken
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * [FlowCollector] that supervises these conditions:
 *  - the user authentication (UID) of this app
 *  - the push ID feature configuration (see [PushIdFeatureConfiguration])
 *  - the switch between the old and the new Firebase project (see [AirshipSettings])
 *
 * If the user authentication (UID) changes we update the Airship Contact named user and the "uid" channel attribute.
 * In that case the channel tag groups are updated as well, see [AirshipInitializer.updateTagGroups].
 *
 * If the push ID feature configuration changes we update the tag groups and the channel attributes.
 *
 * If the Firebase project switches we:
 * - register the FCM token of the selected project in Airship,
 * - unsubscribe from the "airship_migration" topic when switching to the new project, or subscribe to it when switching to the old one.
 */
class UidSupervisionCollector(private val initializer: AirshipInitializer, private val classId: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // 0 expects a String? uid, 1 a PushIdFeatureConfiguration, and any other id a Boolean. A
        // value of the wrong type throws at the cast.
        when (classId) {
            0 -> {
                value as String?
                val oldUid = Airship.contact.namedUserId
                // Only a real change touches Airship, so re-emitting the same uid neither
                // re-identifies nor rewrites tag groups.
                if (oldUid != value) {
                    Timber.d("uid for airship changed from $oldUid to $value")
                    if (value != null) {
                        Airship.contact.identify(value)
                    } else {
                        // A null uid means no user, so the contact is reset instead of identified.
                        Airship.contact.reset()
                    }

                    Airship.channel.editAttributes {
                        setAttribute("uid", value)
                    }

                    // If the uid has changed we also update the tag groups for the channel.
                    initializer.updateTagGroups(initializer.pushIdFeatureConfig.value.pushId)
                }
            }
            1 -> {
                value as PushIdFeatureConfiguration
                initializer.updateTagGroups(value.pushId)
                Airship.channel.editAttributes {
                    setAttribute("mandant_id", value.pushId)
                    setAttribute("shopCountryCode", value.shopCountryCode)
                }
            }
            else -> {
                // The Boolean cast selects the overload below rather than recursing into this
                // method.
                emit(value as Boolean)
            }
        }
    }

    /**
     * Any exception is logged and swallowed. Steps before the failing one stay applied; for
     * example, firebaseApp may already be switched without a registered token.
     */
    suspend fun emit(useNewFirebaseProject: Boolean) {
        try {
            if (useNewFirebaseProject) {
                // Set first because the token below is fetched from
                // AirshipFirebaseIntegration.firebaseApp.
                AirshipFirebaseIntegration.firebaseApp = Firebase.app
                AirshipFirebaseIntegration.processNewToken(initializer.context, getRegistrationToken(AirshipFirebaseIntegration.firebaseApp))
                // Topic changes always go through the default app's messaging, whichever project
                // is selected.
                Firebase.messaging.unsubscribeFromTopic("airship_migration").await()
            } else {
                AirshipFirebaseIntegration.firebaseApp = initializer.oldFirebaseProject
                AirshipFirebaseIntegration.processNewToken(initializer.context, getRegistrationToken(AirshipFirebaseIntegration.firebaseApp))
                Firebase.messaging.subscribeToTopic("airship_migration").await()
            }
        } catch (exception: Exception) {
            Timber.w(exception)
        }
    }

    companion object {
        fun makeUidCollector(airshipInitializer: AirshipInitializer) = UidSupervisionCollector(airshipInitializer, 0)
        fun makePushIdFeatureConfigCollector(airshipInitializer: AirshipInitializer) = UidSupervisionCollector(airshipInitializer, 1)
        fun makeUseNewFirebaseProjectCollector(airshipInitializer: AirshipInitializer) = UidSupervisionCollector(airshipInitializer, 2)
    }
}
