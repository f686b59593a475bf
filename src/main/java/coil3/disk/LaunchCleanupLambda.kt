/*
 * A single suspend lambda class whose classId picks one of thirty small jobs, each run on the
 * object held in outer. The jobs include trimming and compacting a disk LRU cache, decoding JSON
 * from a buffered source, stopping a trace, cancelling a deferred, adding listeners, changing
 * window insets and running page scripts. create builds a fresh instance with the same classId and
 * a new continuation; invoke calls create and then runs invokeSuspend once with a success result.
 * invokeSuspend branches on classId, and no branch suspends, so each call finishes at once and
 * returns Unit or the branch's value. outer must have the type that the chosen classId casts to,
 * or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil3.disk

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.compose.material3.`TooltipStateImpl$show$2`
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.`DataStoreImpl$data$1$3`
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.inbox.airship.data.`AirshipInboxDataSource$1$1`
import com.ralnenix.ogkit.navigation.navigate
import com.urbanairship.android.layout.view.`PagerView$$ExternalSyntheticLambda3`
import com.urbanairship.android.layout.view.`PagerView$modelListener$1`
import com.urbanairship.contacts.`Contact$5`
import de.fenmenia.nga.api.`ApolloClientProider$special$$inlined$map$1`
import de.fenmenia.nga.productfeed.ui.`FeedViewModel$1$1`
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okio.blackholeSink
import okio.buffer
import okio.sink

/**
 * outer is the object the job works on, and classId selects the job; both are carried unchanged
 * into every copy made by create. The arity of 2 passed to SuspendLambda matches the two-argument
 * invoke below.
 */
class `DiskLruCache$launchCleanup$1`(
    val outer: Any?,
    completion: Continuation<*>?,
    val classId: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument is ignored, because the job's input is always outer and never the
        // lambda parameter.
        val cont = completion as Continuation<Any?>
        // Ids 0 to 28 keep their number, and any other id falls to else and becomes 29. For
        // example, an instance made with classId 40 is rebuilt with classId 29 and then runs the
        // last branch.
        return when (classId) {
            0 -> `DiskLruCache$launchCleanup$1`(outer as coil3.disk.DiskLruCache, cont, 0)
            1 -> `DiskLruCache$launchCleanup$1`(outer as androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl, cont, 1)
            2 -> `DiskLruCache$launchCleanup$1`(outer as androidx.compose.material3.TooltipStateImpl, cont, 2)
            3 -> `DiskLruCache$launchCleanup$1`(outer as androidx.paging.MulticastedPagingData, cont, 3)
            4 -> `DiskLruCache$launchCleanup$1`(outer as okio.RealBufferedSource, cont, 4)
            5 -> `DiskLruCache$launchCleanup$1`(outer as com.ralnenix.ogkit.base.configuration.ConfigurationRepository, cont, 5)
            6 -> `DiskLruCache$launchCleanup$1`(outer as kotlinx.coroutines.DeferredCoroutine<*>, cont, 6)
            7 -> `DiskLruCache$launchCleanup$1`(outer as String, cont, 7)
            8 -> `DiskLruCache$launchCleanup$1`(outer as File, cont, 8)
            9 -> `DiskLruCache$launchCleanup$1`(outer as com.ralnenix.ogkit.inbox.airship.data.AirshipInboxDataSource, cont, 9)
            10 -> `DiskLruCache$launchCleanup$1`(outer as kotlin.jvm.functions.Function0<*>, cont, 10)
            11 -> `DiskLruCache$launchCleanup$1`(outer as View, cont, 11)
            12 -> `DiskLruCache$launchCleanup$1`(outer as Window, cont, 12)
            13 -> `DiskLruCache$launchCleanup$1`(outer as com.ralnenix.ogkit.update.AppUpdateViewModel, cont, 13)
            14 -> `DiskLruCache$launchCleanup$1`(outer as com.ralnenix.ogkit.web.webview.cookie.FlushCookieOnPageFinished, cont, 14)
            15 -> `DiskLruCache$launchCleanup$1`(outer as com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewController, cont, 15)
            16 -> `DiskLruCache$launchCleanup$1`(outer as com.urbanairship.android.layout.model.PagerModel, cont, 16)
            17 -> `DiskLruCache$launchCleanup$1`(outer as com.urbanairship.automation.engine.AutomationEngine, cont, 17)
            18 -> `DiskLruCache$launchCleanup$1`(outer as com.urbanairship.automation.engine.AutomationEventFeed, cont, 18)
            19 -> `DiskLruCache$launchCleanup$1`(outer as `AirshipInboxDataSource$1$1`, cont, 19)
            20 -> `DiskLruCache$launchCleanup$1`(outer as com.urbanairship.messagecenter.Inbox, cont, 20)
            21 -> `DiskLruCache$launchCleanup$1`(outer as com.ralnenix.ogkit.assortment.api.NavigationEntry, cont, 21)
            22 -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.base.installationData.InstallationData, cont, 22)
            23 -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.consent.ConsentViewModel, cont, 23)
            24 -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.mybonprix.ui.HelpViewModel, cont, 24)
            25 -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel, cont, 25)
            26 -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.productfeed.ui.FeedViewModel, cont, 26)
            27 -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.web.FenmeniaCheckoutFragmentViewModel, cont, 27)
            28 -> `DiskLruCache$launchCleanup$1`(outer as androidx.fragment.app.FragmentActivity, cont, 28)
            else -> `DiskLruCache$launchCleanup$1`(outer as de.fenmenia.nga.web.FenmeniaWebFragmentViewModel, cont, 29)
        }
    }

    /**
     * p1 is dropped and p2 must be a Continuation, or the cast throws. The work runs on the fresh
     * copy from create, not on this instance.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as `DiskLruCache$launchCleanup$1`).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        // If a failed result is passed in, it is rethrown here before any branch runs.
        result.getOrThrow()
        when (classId) {
            0 -> {
                val diskLruCache = outer as coil3.disk.DiskLruCache
                // The trim and the journal rewrite both run inside this lock, so they cannot
                // interleave with other code that synchronizes on the same lock.
                synchronized(diskLruCache.lock) {
                    // There is nothing to clean before the cache is initialized or after it is
                    // closed, so the job returns with no effect.
                    if (!diskLruCache.initialized || diskLruCache.closed) {
                        return Unit
                    }
                    try {
                        diskLruCache.trimToSize()
                    } catch (_: IOException) {
                        // A failed trim only records a flag, and the journal rewrite below is
                        // still attempted.
                        diskLruCache.mostRecentTrimFailed = true
                    }
                    try {
                        // The journal is rewritten only once the count reaches the threshold. For
                        // example, 1999 operations skip the rewrite and 2000 trigger it.
                        if (diskLruCache.operationsSinceRewrite >= 2000) {
                            diskLruCache.writeJournal()
                        }
                    } catch (_: IOException) {
                        diskLruCache.mostRecentRebuildFailed = true
                        // After a failed rewrite, later journal writes go to a sink that discards
                        // them.
                        diskLruCache.journalWriter = blackholeSink().buffer()
                    }
                }
                return Unit
            }
            1 -> {
                val selectionDelegate = outer as androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
                // A new session is created on every run and replaces the stored one; that new
                // session is also the branch's return value.
                selectionDelegate.textClassificationSession = androidx.compose.foundation.text.selection.TextClassifierHelperMethods.createTextClassificationSession(selectionDelegate.context, selectionDelegate.selectedTextType)
                return selectionDelegate.textClassificationSession
            }
            2 -> {
                (outer as androidx.compose.material3.TooltipStateImpl).dismiss()
                return Unit
            }
            3 -> {
                // The only effect is the cast, which throws if outer has a different type.
                outer as androidx.paging.MulticastedPagingData
                return Unit
            }
            4 -> {
                return try {
                    val json = Json.Default
                    val realBufferedSource = outer as okio.RealBufferedSource
                    val buffer = realBufferedSource.bufferField
                    // writeAll drains the whole underlying source into bufferField, so the text is
                    // decoded as one complete UTF-8 string.
                    buffer.writeAll(realBufferedSource.source)
                    // The content must be a JSON string literal, because the serializer decodes it
                    // to a String.
                    json.decodeFromString(String.serializer(), buffer.readUtf8())
                } catch (e: SerializationException) {
                    // Only SerializationException is wrapped as CorruptionException; other
                    // exceptions, such as I/O errors while reading, pass through unchanged.
                    throw CorruptionException("Error with local json", e)
                }
            }
            5 -> {
                val configurationRepository = outer as com.ralnenix.ogkit.base.configuration.ConfigurationRepository
                // The trace is read once, stopped if present and then cleared, so a second run
                // only sets it to null again.
                val trace = configurationRepository.trace
                if (trace != null) {
                    trace.stop()
                }
                configurationRepository.trace = null
                return Unit
            }
            6 -> {
                val deferredCoroutine = outer as kotlinx.coroutines.DeferredCoroutine<*>
                // The deferred is cancelled with no cause.
                deferredCoroutine.cancel(null)
                return Unit
            }
            // The job returns outer unchanged.
            7 -> return outer as String
            // Opening with append set to false truncates any existing file content. The caller
            // receives the buffered sink and must close it.
            8 -> return FileOutputStream(outer as File, false).sink().buffer()
            9 -> {
                val airshipInboxDataSource = outer as com.ralnenix.ogkit.inbox.airship.data.AirshipInboxDataSource
                // Each run adds a new listener instance, so running this twice registers two
                // listeners.
                val updateListener = `AirshipInboxDataSource$1$1`(airshipInboxDataSource)
                airshipInboxDataSource.inbox.listeners.add(updateListener)
                return Unit
            }
            10 -> {
                (outer as kotlin.jvm.functions.Function0<*>).invoke()
                return Unit
            }
            11 -> {
                (outer as View).getRootView().setFitsSystemWindows(false)
                return Unit
            }
            12 -> {
                // A null window leaves everything untouched.
                val window = outer as Window?
                if (window != null) {
                    androidx.room.Room.setDecorFitsSystemWindows(window, false)
                    window.setBackgroundDrawable(ColorDrawable(0))
                }
                return Unit
            }
            13 -> {
                val appUpdateViewModel = outer as com.ralnenix.ogkit.update.AppUpdateViewModel
                val featureConfig = appUpdateViewModel.featureConfig
                val onFeatureConfig = `DataStoreImpl$data$1$3`(appUpdateViewModel, null, 9)
                // Collection is tied to viewModelScope and stops when that scope is cancelled.
                // Each run starts one more collector.
                `ApolloClientProider$special$$inlined$map$1`(21, featureConfig, onFeatureConfig).launchIn(appUpdateViewModel.viewModelScope)
                return Unit
            }
            14 -> {
                (outer as com.ralnenix.ogkit.web.webview.cookie.FlushCookieOnPageFinished).cookieManager.flush()
                return Unit
            }
            15 -> {
                // The activity is held through a reference that may be absent or already cleared,
                // and either case skips the launch.
                val wRef = (outer as com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewController).activityListener.currentActivity
                if (wRef != null) {
                    val activity = wRef.get() as android.app.Activity?
                    if (activity != null) {
                        activity.startActivity(android.content.Intent(activity, com.ralnenix.ogkit.web.webview.fullscreen.WebFullscreenViewActivity::class.java))
                    }
                }
                return Unit
            }
            16 -> {
                val modelListener = (outer as com.urbanairship.android.layout.model.PagerModel).listener as `PagerView$modelListener$1`?
                if (modelListener != null) {
                    val pagerRecyclerView = modelListener.`this$0`.view
                    val pagerAdapter = pagerRecyclerView.adapter
                    val pages = pagerRecyclerView.model.pages
                    val items = pagerAdapter.items
                    // The lists are compared by equals, so the adapter is refilled and fully
                    // notified only when its items differ from the model's pages.
                    if (items != pages) {
                        items.clear()
                        items.addAll(pages)
                        pagerAdapter.notifyDataSetChanged()
                    }
                }
                return Unit
            }
            17 -> {
                (outer as com.urbanairship.automation.engine.AutomationEngine).preprocessingDelayJobs.removeAll(`PagerView$$ExternalSyntheticLambda3`(16))
                return Unit
            }
            18 -> {
                val automationEventFeed = outer as com.urbanairship.automation.engine.AutomationEventFeed
                // A new subscription starts only when there is none or the last one is no longer
                // active, so repeated calls never stack active subscriptions.
                if (automationEventFeed.subscription?.isActive != true) {
                    automationEventFeed.subscription = automationEventFeed.scope.launch(block = `Contact$5`(automationEventFeed, null, 5) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            19 -> {
                val stateFlow = (outer as `AirshipInboxDataSource$1$1`).`this$0`.updateFlow
                val currentTimeMillis = System.currentTimeMillis()
                // StateFlow drops a value equal to its current one, so two runs within the same
                // millisecond emit only once.
                stateFlow.value = currentTimeMillis
                return Unit
            }
            20 -> {
                (outer as com.urbanairship.messagecenter.Inbox).updateScheduler.invoke(com.urbanairship.messagecenter.Inbox.UpdateType.REQUIRED)
                return Unit
            }
            21 -> return outer as com.ralnenix.ogkit.assortment.api.NavigationEntry
            22 -> return outer as de.fenmenia.nga.base.installationData.InstallationData
            23 -> {
                val consentNavigator = (outer as de.fenmenia.nga.consent.ConsentViewModel).consentNavigator
                // The cast throws if urlConfig currently holds null or a value of another type.
                val privacyCenterUrl = (consentNavigator.urlConfig.value as de.fenmenia.nga.consent.ConsentBannerFeatureConfiguration).privacyCenterUrl
                consentNavigator.navigator.navigate(privacyCenterUrl)
                return Unit
            }
            24 -> {
                val helpViewModel = outer as de.fenmenia.nga.mybonprix.ui.HelpViewModel
                val callCenter = helpViewModel.state.value.callCenter
                val tel = callCenter.tel
                if (tel != null) {
                    val uri = android.net.Uri.fromParts("tel", tel, "")

                    if (uri != null) {
                        // The effect carries an ACTION_DIAL intent, which opens the dialer with
                        // the number instead of placing the call. Nothing happens when callCenter
                        // has no number.
                        helpViewModel.triggerEffect(de.fenmenia.nga.mybonprix.ui.HelpContract.Effect.StartActivity(Intent("android.intent.action.DIAL", uri)))
                    }

                }
                return Unit
            }
            25 -> {
                (outer as de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel).customerRepository.updateLogin()
                return Unit
            }
            26 -> {
                val feedViewModel = outer as de.fenmenia.nga.productfeed.ui.FeedViewModel
                val feedItems = feedViewModel.feedRepository.feedItems
                val onFeedItems = `FeedViewModel$1$1`(3, null)
                // Observation is set up first, and then a view event for the feed is tracked.
                // Running this twice does both twice.
                feedViewModel.observe(`TooltipStateImpl$show$2`(feedItems, feedViewModel, onFeedItems, null))
                feedViewModel.trackingDealer.trackEvent(com.ralnenix.ogkit.tracking.api.ViewEvent("productfeed", emptyMap()))
                return Unit
            }
            27 -> {
                (outer as de.fenmenia.nga.web.FenmeniaCheckoutFragmentViewModel).runJavascript("dispatchResumeEvent();")
                return Unit
            }
            28 -> {
                (outer as androidx.fragment.app.FragmentActivity).getOnBackPressedDispatcher().onBackPressed()
                return Unit
            }
            else -> {
                val fenmeniaWebFragmentViewModel = outer as de.fenmenia.nga.web.FenmeniaWebFragmentViewModel
                fenmeniaWebFragmentViewModel.runJavascript("dispatchResumeEvent();")
                // The resume script always runs first, and share data is fetched only when
                // enableShareProductDetails is set; the config cast throws if its value is null or
                // of another type.
                if ((fenmeniaWebFragmentViewModel.fenmeniaWebFeatureConfig.value as de.fenmenia.nga.web.FenmeniaWebFeatureConfig).enableShareProductDetails) {
                    fenmeniaWebFragmentViewModel.runJavascript("fetchShareData();")
                }
                return Unit
            }
        }
    }
}
