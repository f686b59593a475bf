package de.fenmenia.nga.base.airship

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.ralnenix.ogkit.base.configuration.ConfigurationRepository
import com.ralnenix.ogkit.base.configuration.getConfigFlow
import com.ralnenix.ogkit.base.koin.KoinInitializer
import com.ralnenix.ogkit.base.koin.getCoroutineScope
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.urbanairship.Airship
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.permission.Permission
import de.fenmenia.nga.base.UIDObserver
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Takes Airship off and keeps its channel and contact in step with the app: user (uid), login, push opt-in,
 * push id configuration and the Firebase project push runs on (see [UidSupervisionCollector], [SupervisionCollector]).
 */
class AirshipInitializer : Initializer<Unit>, KoinComponent {
    /**
     * The application context is kept, so no activity is held.
     */
    lateinit var context: Context
        private set

    /** The Firebase app push ran on before the switch to the new project. */
    var oldFirebaseProject: FirebaseApp? = null
        private set

    /**
     * Set in create before any collector reads it.
     */
    internal lateinit var pushIdFeatureConfig: StateFlow<PushIdFeatureConfiguration>
        private set

    override fun create(context: Context) {
        this.context = context.applicationContext
        // A second (non-default) Firebase app is the old project; without one push stays on the default app.
        oldFirebaseProject = FirebaseApp.getApps(context).firstOrNull { !it.isDefaultApp }
            ?: FirebaseApp.getApps(context).firstOrNull()
        val scope = getCoroutineScope()
        // Started eagerly with a default value, so value can be read before the repository emits.
        pushIdFeatureConfig = get<ConfigurationRepository>().getConfigFlow<PushIdFeatureConfiguration>()
            .stateIn(scope, SharingStarted.Eagerly, PushIdFeatureConfiguration())

        // The delegate is set before takeOff.
        Airship.permissionsManager.setPermissionDelegate(Permission.DISPLAY_NOTIFICATIONS, AirshipPermissionDelegate())
        Airship.takeOff(this.context, AirshipConfigOptions.loadDefaultOptions(this.context)) {
            Timber.d("Airship took off")
        }

        // Each collector runs in its own coroutine on the app scope, so one that never ends does
        // not hold up the others.
        scope.launch { listenForChannelIdChanges() }
        scope.launch { get<UIDObserver>().observeUid.collect(UidSupervisionCollector.makeUidCollector(this@AirshipInitializer)) }
        scope.launch { pushIdFeatureConfig.collect(UidSupervisionCollector.makePushIdFeatureConfigCollector(this@AirshipInitializer)) }
        scope.launch {
            get<AirshipRepository>().useNewFirebaseProject
                .collect(UidSupervisionCollector.makeUseNewFirebaseProjectCollector(this@AirshipInitializer))
        }
        scope.launch { get<FenmeniaCustomerRepository>().fenmeniaLoginState.collect(SupervisionCollector.loginCollector) }
        scope.launch { get<PushOptInRepository>().pushOptInFlow.collect(SupervisionCollector.pushOptInCollector) }
    }

    /**
     * Writes the push id as the channel's tag group.
     */
    fun updateTagGroups(pushId: Int) {
        // setTags replaces the whole group: pushId 42 leaves it as {"42"}.
        Airship.channel.editTagGroups {
            setTags(AirshipConstants.AIRSHIP_PUSH_ID_TAG_GROUP, setOf(pushId.toString()))
        }
    }

    /**
     * Tags belong to the channel, so a new channel id gets the current tag groups again.
     */
    private suspend fun listenForChannelIdChanges() {
        // Null ids before a channel exists are skipped, and the same id is not written twice in a
        // row.
        Airship.channel.channelIdFlow.filterNotNull().distinctUntilChanged().collect { channelId ->
            Timber.d("Airship channel id is $channelId")
            // Uses the current value, which is the default until the configuration arrives.
            updateTagGroups(pushIdFeatureConfig.value.pushId)
        }
    }

    /**
     * Koin must be started first, since create() resolves its dependencies through getKoin().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(KoinInitializer::class.java)
}
