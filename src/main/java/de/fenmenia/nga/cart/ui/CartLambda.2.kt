package de.fenmenia.nga.cart.ui

import android.util.Base64
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.window.Api33Impl
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.UALog
import com.urbanairship.automation.limits.storage.FrequencyLimitDao_Impl
import com.urbanairship.automation.storage.AutomationDao_Impl
import com.urbanairship.cache.CacheDao_Impl
import com.urbanairship.iam.actions.`SceneAction$perform$1`
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.`MessageDao$$ExternalSyntheticLambda4`
import com.urbanairship.messagecenter.MessageDao_Impl
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.meteredusage.EventsDao_Impl
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import com.urbanairship.util.ImageUtils
import de.fenmenia.nga.brame.ui.BrameViewModel
import de.fenmenia.nga.brame.ui.BrameViewModelLambda
import de.fenmenia.nga.consent.ConsentContract
import de.fenmenia.nga.mybonprix.ui.HelpViewModelLambda
import io.ktor.client.`HttpClient$2`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * One Function0 serves many call sites: classId picks the branch, and each branch casts target to
 * the type it expects, so a mismatched pair throws ClassCastException when invoked.
 */
public class CartLambda(
  public val classId: Int,
  public val target: Any?,
) : Function0<Any?> {
  // classId selects the action run on the captured target
  public override fun invoke(): Any? {
    // Branches without a return fall through to the Unit at the end, so callers get Unit from
    // them.
    when (this.classId) {
      0 -> {
        	(target as de.fenmenia.nga.cart.ui.CartViewModel).onEvent(Event.Refresh) 
      }
      1 -> {
        	return "Failed to convert schedule entity to schedule data " + (target as com.urbanairship.automation.engine.ScheduleEntity) 
      }
      2 -> {
        	return FrequencyLimitDao_Impl((target as com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl))
      }
      3 -> {
        val receiver = (target as com.urbanairship.automation.remotedata.InAppRemoteData).payload
         // An entry without remoteDataInfo prints as "null: null".
         return "Received automation payloads: " + receiver.map { entry -> "${entry.value.remoteDataInfo?.source}: ${entry.value.remoteDataInfo?.lastModified}" } 
      }
      4 -> {
        	return AutomationDao_Impl((target as com.urbanairship.automation.storage.AutomationDatabase_Impl))
      }
      5 -> {
        	return CacheDao_Impl((target as com.urbanairship.cache.CacheDatabase_Impl))
      }
      6 -> {
        	return (target as com.urbanairship.channel.AirshipChannel).channelRegistrar.getChannelId()
      }
      7 -> {
        	return "Creating channel with payload: " + (target as com.urbanairship.channel.ChannelRegistrationPayload)
      }
      8 -> {
        	return "Start top: " + (target as com.urbanairship.iam.view.BannerDismissLayout.ViewDragCallback).startTop
      }
      9 -> {
        	return "Validating input request " + (target as Room)
      }
      10 -> {
        	return "InboxJobHandler - Received " + (target as com.urbanairship.json.JsonList).mutableList.size + " inbox messages."
      }
      11 -> {
        	return "InboxJobHandler - Created Rich Push user: " + (target as com.urbanairship.messagecenter.UserCredentials).username
      }
      12 -> {
        	return "Failed to load Airship layout: " + (target as java.lang.Exception).message
      }
      13 -> {
        	return MessageDao_Impl((target as com.urbanairship.messagecenter.MessageDatabase_Impl))
      }
      14 -> {
        // A malformed raw message is logged and yields null instead of throwing; a missing key or
        // non-map JSON also yields null.
        return try {
          JsonValue.parseString((target as com.urbanairship.messagecenter.MessageEntity).rawMessageObject).getMap()?.get("message_reporting")
        } catch (e: JsonException) {
          UALog.e(e, `MessageDao$$ExternalSyntheticLambda4`(7))
          null
        }
 
      }
      15 -> {
        	return com.urbanairship.messagecenter.ui.MessageCenterFragment.SlidingPaneLayoutListener((target as com.urbanairship.messagecenter.ui.MessageCenterFragment), (target as com.urbanairship.messagecenter.ui.MessageCenterFragment).slidingPaneLayout)
      }
      16 -> {
        	// The cast fails if the service lookup returns null.
        	return (target as com.urbanairship.messagecenter.ui.MessageCenterListFragment).requireContext().getSystemService("accessibility") as AccessibilityManager
      }
      17 -> {
        	 (target as com.urbanairship.messagecenter.ui.view.MessageListAction.Refresh).onRefreshed.invoke() 
      }
      18 -> {
        	return MessageListView.Views((target as com.urbanairship.messagecenter.ui.view.MessageListView))
      }
      19 -> {
        	 (target as com.urbanairship.messagecenter.ui.view.MessageListView.Views).listRefresh.setRefreshing(false) 
      }
      20 -> {
        	 (target as de.fenmenia.nga.cart.ui.CartLambda).invoke() 
      }
      21 -> {
        	return EventsDao_Impl((target as com.urbanairship.meteredusage.EventsDatabase_Impl))
      }
      22 -> {
        	return "Updating remote data store for source " + (target as com.urbanairship.remotedata.RemoteDataProvider).source
      }
      23 -> {
        	return `RemoteData$payloadFlow$$inlined$map$1`((target as com.urbanairship.util.AutoRefreshingDataProvider).identifierUpdates, (target as com.urbanairship.util.AutoRefreshingDataProvider).changeTokenFlow, HelpViewModelLambda(3, null, 7), 4).transformLatest<Any?, Any?>(`HttpClient$2`(null, (target as com.urbanairship.util.AutoRefreshingDataProvider), 7) as suspend FlowCollector<Any?>.(Any?) -> Unit).shareIn((target as com.urbanairship.util.AutoRefreshingDataProvider).scope, SharingStarted.WhileSubscribed(100L), 1)
      }
      // transformLatest cancels the previous transform when a new upstream value arrives.
      // WhileSubscribed(100L) keeps the upstream alive 100 ms after the last collector leaves, and
      // replay 1 hands the latest value to new collectors.
      24 -> {
        	// Produces "versionName (versionCode)", e.g. "1.2 (34)".
        	return Api33Impl.getPackageInfoCompat((target as de.fenmenia.nga.api.ApolloClientProider).context.getPackageManager(), (target as de.fenmenia.nga.api.ApolloClientProider).context.getPackageName()).versionName + " (" + ImageUtils.getVersionCode((target as de.fenmenia.nga.api.ApolloClientProider).context) + ")"
      }
      25 -> {
        	// Firebase keys named apps by name, so a second initialisation under "fenmenia" in the
        	// same process throws IllegalStateException.
        	return FirebaseApp.initializeApp((target as de.fenmenia.nga.base.airship.AirshipInitializer).context, FirebaseOptions.Builder().setProjectId("YOUR_PROJECT_ID").setApplicationId("YOUR_APPLICATION_ID").setApiKey(Base64.decode("QUz7ZKZ9NhDgcXf1qt9HNXoWK44GhjxQLAFcDcqNYKH9AXLxvp7i", 0).decodeToString()).build(), "fenmenia")
      }
      // The state update and login refresh run synchronously before the launched coroutine starts
      // its work.
      26 -> {
        	(target as BrameViewModel).updateState(BrameViewModelLambda(0)) 
        (target as BrameViewModel).fenmeniaCustomerRepository.updateLogin()
        (target as BrameViewModel).viewModelScope.launch(block = `SceneAction$perform$1`((target as BrameViewModel), null, 26) as suspend CoroutineScope.() -> Unit)
      }
      27 -> {
        	return parametersOf((target as de.fenmenia.nga.brame.BrameRoute))
      }
      28 -> {
        	 (target as de.fenmenia.nga.consent.ConsentViewModel).onEvent(event = ConsentContract.Event.FetchState) 
      }
      else -> {
        	// Any classId outside 0..28, negative ones included, lands here; the int is scaled
        	// down by 20, e.g. 10 gives 0.5f and 30 gives 1.5f.
        	return (target as androidx.compose.runtime.SnapshotMutableIntStateImpl).intValue.toFloat() / 20.toFloat()
      }
    }
    return Unit
  }

  /**
   * The view argument is not stored; the wrapped lambda runs through branch 20, whose result is
   * discarded in favour of Unit.
   */
  public constructor(view: MessageListView, lambda: CartLambda) : this(20, lambda)
}
