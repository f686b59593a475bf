/*
 * Routes many small callbacks through one class: classId picks a branch, and captured holds the
 * object that branch works on, cast to the type the branch expects. The one-argument invoke serves
 * view-model event handlers, state reducers, Compose semantics and graphics-layer blocks, a Room
 * query over metered-usage events, display-result delivery for in-app message delegates, and
 * Airship attribute edits. The no-argument invoke builds DAOs, log messages, a shared flow, a
 * version string and a Firebase app, or sends view-model events. A classId means different things
 * in the two invoke methods, so an instance must be called with the arity its creator intended. A
 * mismatched classId or captured type fails with ClassCastException at the cast, and some branches
 * create or call other CartLambda instances.
 */
package de.fenmenia.nga.cart.ui

import android.content.BroadcastReceiver
import android.net.Uri
import androidx.activity.compose.`ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2`
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.lifecycle.viewModelScope
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`
import androidx.sqlite.SQLiteConnection
import coil3.request.AndroidRequestService
import com.google.android.material.behavior.HideLeftViewOnScrollDelegate
import com.ralnenix.ogkit.airship.AirshipProvider
import com.ralnenix.ogkit.airship.AirshipProviderGetMessageCenterLambda
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.PushOptInState
import com.ralnenix.ogkit.push.ui.settings.PushSettingsContract
import com.ralnenix.ogkit.push.ui.settings.PushSettingsViewModel
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.urbanairship.UALog
import com.urbanairship.android.layout.analytics.DisplayResult
import com.urbanairship.android.layout.analytics.LayoutListener
import com.urbanairship.automation.`ExecutionWindowProcessor$sleep$job$1`
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.channel.AttributeEditor
import com.urbanairship.iam.InAppMessageActivity
import com.urbanairship.iam.adapter.banner.BannerDisplayDelegate
import com.urbanairship.iam.adapter.fullscreen.FullscreenDisplayDelegate
import com.urbanairship.iam.adapter.html.HtmlDisplayDelegate
import com.urbanairship.iam.adapter.modal.ModalDisplayDelegate
import com.urbanairship.inputvalidation.CachingSmsValidatorApiClient
import com.urbanairship.json.JsonTypeConverters
import com.urbanairship.messagecenter.`Inbox$makeNativeMessageAnalytics$1`
import com.urbanairship.messagecenter.`Inbox$makeNativeMessageAnalytics$2`
import com.urbanairship.messagecenter.MessageAnalytics
import com.urbanairship.messagecenter.ui.MessageFragment
import com.urbanairship.meteredusage.EventsDao_Impl
import com.urbanairship.meteredusage.MeteredUsageEventEntity
import com.urbanairship.push.`NotificationProxyActivity$$ExternalSyntheticLambda1`
import com.urbanairship.remotedata.RemoteDataInfo
import com.urbanairship.remotedata.RemoteDataSource
import de.fenmenia.nga.FenmeniaActivity
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.brame.ui.BrameContract
import de.fenmenia.nga.consent.ConsentContract
import de.fenmenia.nga.consent.ConsentViewModel
import de.fenmenia.nga.foryou.ui.ForYouContract
import de.fenmenia.nga.foryou.ui.ForYouViewModel
import de.fenmenia.nga.mybonprix.HelpRouteLambda
import de.fenmenia.nga.mybonprix.data.SocialMedia
import de.fenmenia.nga.mybonprix.data.toSocialMediaItem
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract
import de.fenmenia.nga.mybonprix.ui.SettingsContract
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaContract
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract
import de.fenmenia.nga.productfeed.data.FeedRepositoryInitFeedLambda
import de.fenmenia.nga.productfeed.ui.FeedContract
import de.fenmenia.nga.productfeed.ui.FeedViewModel
import de.fenmenia.nga.productfeed.ui.FeedViewModelOnEventLambda
import de.fenmenia.nga.push.ui.FenmeniaPushContract
import de.fenmenia.nga.push.ui.FenmeniaPushViewModel
import de.fenmenia.nga.ui.componentsOld.AnimatedWishlistButtonState
import de.fenmenia.nga.ui.modifiers.OnFirstVisibleNode
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings
import de.fenmenia.nga.videofeed.ui.VideoFeedContract
import java.util.Date
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.io.getValueOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import android.util.Base64
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.window.Api33Impl
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.urbanairship.automation.limits.storage.FrequencyLimitDao_Impl
import com.urbanairship.automation.storage.AutomationDao_Impl
import com.urbanairship.cache.CacheDao_Impl
import com.urbanairship.iam.actions.`SceneAction$perform$1`
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.`MessageDao$$ExternalSyntheticLambda4`
import com.urbanairship.messagecenter.MessageDao_Impl
import com.urbanairship.messagecenter.ui.view.MessageListView
import com.urbanairship.remotedata.`RemoteData$payloadFlow$$inlined$map$1`
import com.urbanairship.util.ImageUtils
import de.fenmenia.nga.brame.ui.BrameViewModel
import de.fenmenia.nga.brame.ui.BrameViewModelLambda
import de.fenmenia.nga.mybonprix.ui.HelpViewModelLambda
import io.ktor.client.`HttpClient$2`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.parameter.parametersOf

// Shared callback: classId selects the behaviour, captured is the value bound to it.
class CartLambda(
    @JvmField val classId: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any?, () -> Any? {

    /**
     * One-argument entry point. obj is the call's input, such as an event, state, cursor
     * connection or scope, and the return value is Unit, a new state, a Boolean, a list or a
     * listener depending on the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        // Each branch returns directly, so control never falls through from one classId to the
        // next.
        when (classId) {
            0 -> {
                // Forwards any cart Event to the view model unchanged; the view model decides how
                // to handle it.
                val cartViewModel = captured as CartViewModel
                val event = obj as Event
                cartViewModel.onEvent(event)
                return Unit
            }
            // User-dismiss handler: the display listener is told first, then the activity
            // finishes. A null listener only skips the notification, and the activity still
            // closes.
            1 -> {
                val activity = captured as InAppMessageActivity
                val displayListener = activity.displayListener
                displayListener?.onUserDismissed()
                activity.finish()
                return Unit
            }
            // Branches 2 to 5 share one shape. They hand the DisplayResult to whichever coroutine
            // is suspended on the delegate's continuation. When the continuation is null, nothing
            // is waiting and the result is dropped.
            2 -> {
                val bannerDisplayDelegate = captured as BannerDisplayDelegate
                val displayResult = obj as DisplayResult
                val continuation = bannerDisplayDelegate.continuation
                continuation?.resumeWith(Result.success(displayResult))
                return Unit
            }
            3 -> {
                val fullscreenDisplayDelegate = captured as FullscreenDisplayDelegate
                val displayResult = obj as DisplayResult
                val continuation = fullscreenDisplayDelegate.continuation
                continuation?.resumeWith(Result.success(displayResult))
                return Unit
            }
            4 -> {
                val htmlDisplayDelegate = captured as HtmlDisplayDelegate
                val displayResult = obj as DisplayResult
                val continuation = htmlDisplayDelegate.continuation
                continuation?.resumeWith(Result.success(displayResult))
                return Unit
            }
            5 -> {
                val modalDisplayDelegate = captured as ModalDisplayDelegate
                val displayResult = obj as DisplayResult
                val continuation = modalDisplayDelegate.continuation
                continuation?.resumeWith(Result.success(displayResult))
                return Unit
            }
            // Equality predicate: returns true when the entry passed in equals the captured entry,
            // using the Entry type's equals.
            6 -> {
                val entry = captured as CachingSmsValidatorApiClient.Entry
                val otherEntry = obj as CachingSmsValidatorApiClient.Entry
                return otherEntry == entry
            }
            // Builds a layout listener for the message currently open in the fragment, and returns
            // null when no message is current.
            7 -> {
                val messageFragment = captured as MessageFragment
                val onDismiss = obj as () -> Any?
                var layoutListener: LayoutListener? = null
                val currentMessage = messageFragment.viewModel.currentMessage
                if (currentMessage != null) {
                    val inbox = messageFragment.viewModel.inbox
                    val analytics = inbox.analytics
                    val meteredUsage = inbox.meteredUsage
                    // The recorder gets the inbox's analytics and metered-usage objects, and the
                    // two inbox blocks are bundled alongside it, so the resulting MessageAnalytics
                    // reports through the inbox the message came from.
                    val eventRecorder = MultipartBody.Builder(analytics, meteredUsage)
                    val firstInboxBlock = `Inbox$makeNativeMessageAnalytics$1`(inbox, null)
                    val secondInboxBlock = `Inbox$makeNativeMessageAnalytics$2`(inbox, null)
                    val inboxBlocks = AndroidRequestService(firstInboxBlock, secondInboxBlock)
                    val messageAnalytics = MessageAnalytics(currentMessage, eventRecorder, inboxBlocks)
                    // The dismiss callback passed in is wrapped before it reaches the listener, so
                    // a dismissal of the layout runs it.
                    layoutListener = LayoutListener(messageAnalytics, `RoomDatabase$$ExternalSyntheticLambda3`(10, onDismiss))
                }
                return layoutListener
            }
            // Room-style read of the whole events table into MeteredUsageEventEntity rows. obj is
            // the open SQLiteConnection. An empty table yields an empty list.
            8 -> {
                val _connection = obj as SQLiteConnection
                val _stmt = _connection.prepare("SELECT * FROM events")
                try {
                    val arrayList = ArrayList<MeteredUsageEventEntity>()
                    // Columns are looked up by name once, before stepping. A missing column throws
                    // here rather than partway through the rows.
                    val columnIndexOrThrow = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "eventId")
                    val columnIndexOrThrow2 = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "entityId")
                    val columnIndexOrThrow3 = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "type")
                    val columnIndexOrThrow4 = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "product")
                    val columnIndexOrThrow5 = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "reportingContext")
                    val columnIndexOrThrow6 = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "timestamp")
                    val columnIndexOrThrow7 = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(_stmt, "contactId")
                    // step() advances one row per call and returns false after the last row, which
                    // ends the loop.
                    while (_stmt.step()) {
                        val eventId = _stmt.getText(columnIndexOrThrow)
                        // entityId, reportingContext, timestamp and contactId are nullable
                        // columns, so each is checked with isNull before it is read. eventId, type
                        // and product are read without a check.
                        val entityId = if (_stmt.isNull(columnIndexOrThrow2)) null else _stmt.getText(columnIndexOrThrow2)
                        val type = _stmt.getText(columnIndexOrThrow3)
                        // Only "iax_impression" is accepted. Any other stored type aborts the
                        // whole read with IllegalStateException, and no partial list is returned.
                        if (type != "iax_impression") {
                            throw IllegalStateException("Invalid metered usage type")
                        }
                        val product = _stmt.getText(columnIndexOrThrow4)
                        // The stored JSON text, or null, is turned back into a JsonValue by the
                        // library's type converter.
                        val reportingContext = JsonTypeConverters.jsonValueFromString(
                            if (_stmt.isNull(columnIndexOrThrow5)) null else _stmt.getText(columnIndexOrThrow5)
                        )
                        val timestamp = if (_stmt.isNull(columnIndexOrThrow6)) null else _stmt.getLong(columnIndexOrThrow6)
                        val contactId = if (_stmt.isNull(columnIndexOrThrow7)) null else _stmt.getText(columnIndexOrThrow7)
                        // type is not passed to the entity; it only serves the check above.
                        arrayList.add(MeteredUsageEventEntity(eventId, entityId, product, reportingContext, timestamp, contactId))
                    }
                    return arrayList
                } finally {
                    // The statement is closed in every case, including when a column lookup or the
                    // type check throws.
                    _stmt.close()
                }
            }
            // Completion handler for work started from a broadcast receiver. A success is logged
            // at verbose level, and a failure is logged as an error with its exception.
            9 -> {
                val pendingResult = captured as BroadcastReceiver.PendingResult
                val result = obj as Result<Unit>
                val exception = result.exceptionOrNull()
                if (exception == null) {
                    val value = result.getOrThrow()
                    UALog.v(null, `NotificationProxyActivity$$ExternalSyntheticLambda1`(value, 1))
                } else {
                    UALog.e(exception, HelpRouteLambda(2))
                }
                // finish() runs on both paths. A receiver that went async must call it so the
                // system can end the broadcast.
                pendingResult.finish()
                return Unit
            }
            10 -> {
                // The Uri may be null, in which case Kotlin's nullable toString gives the text
                // "null" as the url.
                val uri = captured as Uri?
                val payloadJson = obj as String
                // Wraps the payload JSON text as remote data marked as coming from the APP source,
                // with the last argument left null.
                return RemoteDataInfo(uri.toString(), payloadJson, RemoteDataSource.APP, null)
            }
            11 -> {
                // The captured FenmeniaActivity is used through its BottomNavigationActivity type
                // to reach the bottom navigation view model.
                val bottomNavigationActivity: BottomNavigationActivity = captured as FenmeniaActivity
                val entryId = obj as String
                // Selects the bottom navigation entry whose id is passed in, through the
                // activity's shared navigation view model.
                bottomNavigationActivity.bottomNavViewModel.onEntrySelected(entryId)
                return Unit
            }
            // Mirrors the three-state push opt-in onto channel attributes: true, false and unknown
            // (null) each clear the attributes of the other states.
            12 -> {
                val pushOptInState = captured as PushOptInState
                val editAttributes = obj as AttributeEditor
                val hasOptedIn = pushOptInState.hasOptedIn
                val lastChangeTimeStamp = pushOptInState.lastChangeTimeStamp
                // Opted in: the opt-out time is removed. Opt-in time and bundle version are
                // written only when known, so a null timestamp leaves no opt_in_ts at all.
                if (hasOptedIn == true) {
                    editAttributes.removeAttribute("opt_out_ts")
                    if (lastChangeTimeStamp != null) {
                        editAttributes.setAttribute("opt_in_ts", Date.from(lastChangeTimeStamp))
                    }
                    val lastChangeBundleVersion = pushOptInState.lastChangeBundleVersion
                    if (lastChangeBundleVersion != null) {
                        editAttributes.setAttribute("opt_in_bundleversion", lastChangeBundleVersion)
                    }
                } else if (hasOptedIn == false) {
                    // Opted out: both opt-in attributes are cleared, and opt_out_ts is written
                    // from the change time when one exists.
                    editAttributes.removeAttribute("opt_in_ts")
                    editAttributes.removeAttribute("opt_in_bundleversion")
                    if (lastChangeTimeStamp != null) {
                        editAttributes.setAttribute("opt_out_ts", Date.from(lastChangeTimeStamp))
                    }
                } else {
                    // Unknown state: all three attributes are removed, so the channel shows no
                    // opt-in history.
                    editAttributes.removeAttribute("opt_out_ts")
                    editAttributes.removeAttribute("opt_in_ts")
                    editAttributes.removeAttribute("opt_in_bundleversion")
                }
                return Unit
            }
            13 -> {
                // State reducer for the brame screen. The captured Either is the load result, and
                // obj is the current state.
                val either = captured as Either<*>
                var oldState = obj as BrameContract.State
                val url = oldState.url
                // Only replace the url while it has not been loaded successfully yet
                if (url.getValueOrNull() !is Either.Success<*>) {
                    // A Success carrying a null value leaves the state as it was. A non-null value
                    // replaces it with a Loaded success holding that value.
                    if (either is Either.Success<*>) {
                        val value = either.value as String?
                        if (value != null) {
                            oldState = BrameContract.State(LoadingState.Loaded(Either.Success(value)))
                        }
                    } else {
                        // Either has only these two cases, so this throw is reached only if
                        // another subclass exists.
                        if (either !is Either.Error) {
                            throw NoWhenBranchMatchedException()
                        }
                        // An Error is stored as Loaded(Error) with the same error value.
                        oldState = BrameContract.State(LoadingState.Loaded(Either.Error(either.value)))
                    }
                }
                // Once the url already holds a Success, the old state is returned unchanged, so a
                // later result cannot overwrite a loaded url.
                return oldState
            }
            14 -> {
                // Forwards consent events unchanged to the view model.
                val consentViewModel = captured as ConsentViewModel
                val event = obj as ConsentContract.Event
                consentViewModel.onEvent(event)
                return Unit
            }
            15 -> {
                val forYouViewModel = captured as ForYouViewModel
                // Always sends OnRefresh and ignores obj.
                forYouViewModel.onEvent(ForYouContract.Event.OnRefresh)
                return Unit
            }
            16 -> {
                // Returns the captured state as is, whatever obj is, so the same state is produced
                // on every call.
                return captured as MyFenmeniaContract.State
            }
            17 -> {
                val settingsViewModel = captured as SettingsViewModel
                // Reports a tenant change to the settings view model; obj is ignored.
                settingsViewModel.onEvent(SettingsContract.Event.OnTenantChanged)
                return Unit
            }
            18 -> {
                // Builds the social-media list from the URL config.
                val myFenmeniaUrlsFeatureConfig = captured as MyFenmeniaUrlsFeatureConfig
                val socialMedia = myFenmeniaUrlsFeatureConfig.socialMedia
                // Order is fixed: Facebook, Instagram, Pinterest, YouTube, WhatsApp, Twitter.
                // Entries for which toSocialMediaItem returns null are skipped, so a config with
                // none set gives an empty list.
                val items = buildList {
                    val facebookItem = toSocialMediaItem(socialMedia.facebook, SocialMedia.FACEBOOK)
                    if (facebookItem != null) {
                        add(facebookItem)
                    }
                    val instagramItem = toSocialMediaItem(socialMedia.instagram, SocialMedia.INSTAGRAM)
                    if (instagramItem != null) {
                        add(instagramItem)
                    }
                    val pinterestItem = toSocialMediaItem(socialMedia.pinterest, SocialMedia.PINTEREST)
                    if (pinterestItem != null) {
                        add(pinterestItem)
                    }
                    val youTubeItem = toSocialMediaItem(socialMedia.youTube, SocialMedia.YOUTUBE)
                    if (youTubeItem != null) {
                        add(youTubeItem)
                    }
                    val whatsAppItem = toSocialMediaItem(socialMedia.whatsApp, SocialMedia.WHATSAPP)
                    if (whatsAppItem != null) {
                        add(whatsAppItem)
                    }
                    val twitterItem = toSocialMediaItem(socialMedia.twitter, SocialMedia.TWITTER)
                    if (twitterItem != null) {
                        add(twitterItem)
                    }
                }
                return SocialMediaContract.State(items)
            }
            19 -> {
                val newsletterAnimationState = captured as CommunicationOptInContract.NewsletterAnimationState
                // Keeps every other field of the state and switches only communicationOptInState
                // to the newsletter prompt carrying the captured animation state.
                val state = obj as CommunicationOptInContract.State
                return state.copy(
                    communicationOptInState = CommunicationOptInContract.CommunicationOptInState.AskForNewsletterOptIn(newsletterAnimationState)
                )
            }
            20 -> {
                // Feed event handler. Each event is tracked as a ClickEvent before it acts. Share
                // and ToggleWishlist also send the current page index as "index".
                val feedViewModel = captured as FeedViewModel
                val event = obj as FeedContract.Event
                val trackingDealer = feedViewModel.trackingDealer
                val state = feedViewModel.state
                if (event is FeedContract.Event.Navigate) {
                    trackingDealer.trackEvent(ClickEvent("productfeed_article", mapOf(Pair("articleId", event.productId.toString()))))
                    // The navigation route is "produkt/" followed by the event's path, e.g. path
                    // "123/shirt" gives "produkt/123/shirt".
                    feedViewModel.navigator.navigate("produkt/" + event.path)
                } else if (event is FeedContract.Event.Share) {
                    trackingDealer.trackEvent(
                        ClickEvent(
                            "productfeed_share",
                            mapOf(Pair("articleId", event.productId.toString()), Pair("index", state.value.currentPageIndex.toString()))
                        )
                    )
                    feedViewModel.triggerEffect(FeedContract.Effect.Share(event.name, event.path))
                } else if (event is FeedContract.Event.ToggleWishlist) {
                    val productId = event.productId
                    trackingDealer.trackEvent(
                        ClickEvent(
                            "productfeed_wishlist",
                            mapOf(Pair("articleId", productId.toString()), Pair("index", state.value.currentPageIndex.toString()))
                        )
                    )
                    // The launched coroutine gets the product id. The local update just after it
                    // sets the opposite of the current wishlist membership, so the button changes
                    // without waiting for that coroutine.
                    feedViewModel.viewModelScope.launch(block = `ExecutionWindowProcessor$sleep$job$1`(feedViewModel, productId, null, 4))
                    feedViewModel.updateWishlistState(!state.value.wishlisted.contains(productId), productId)
                } else if (event is FeedContract.Event.PageChanged) {
                    val items = state.value.items
                    val currentPageIndex = event.currentPageIndex
                    // A page index outside the current item list is ignored entirely: no state
                    // change, tracking or loading.
                    if (items.getOrNull(currentPageIndex) != null) {
                        // The reducer created here is branch 21, which only this path creates and
                        // only with a PageChanged event, so its cast always holds.
                        feedViewModel.updateState(CartLambda(21, event) as (FeedContract.State) -> FeedContract.State)
                        feedViewModel.viewModelScope.launch(block = FeedViewModelOnEventLambda(feedViewModel, event, null))
                        val feedRepository = feedViewModel.feedRepository
                        val category = feedViewModel.navArgs.category
                        // Load more items when the user gets close to the end of the feed
                        if (currentPageIndex >= feedRepository._feedItems.value.size - 5) {
                            feedRepository.coroutineScope.launch(block = FeedRepositoryInitFeedLambda(feedRepository, category, null, 1))
                        }
                    }
                } else {
                    // FeedContract.Event has only the four cases above, so this throw is reached
                    // only if another case exists.
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            21 -> {
                val event = captured as FeedContract.Event
                val state = obj as FeedContract.State
                return state.copy(currentPageIndex = (event as FeedContract.Event.PageChanged).currentPageIndex)
            }
            22 -> {
                val fenmeniaPushViewModel = captured as FenmeniaPushViewModel
                val event = obj as FenmeniaPushContract.Event
                // Forwards push events unchanged to the view model.
                fenmeniaPushViewModel.onEvent(event)
                return Unit
            }
            23 -> {
                val airshipProvider = captured as AirshipProvider
                // runBlocking blocks the calling thread until the provider's block yields the
                // InAppAutomation instance.
                val inAppAutomation = runBlocking(
                    EmptyCoroutineContext,
                    AirshipProviderGetMessageCenterLambda(airshipProvider, null, 1)
                ) as InAppAutomation
                // The pause flag is written to the data store and to the engine's state flow while
                // holding the instance's lock, so the two are set together.
                synchronized(inAppAutomation) {
                    inAppAutomation.dataStore.put("com.urbanairship.iam.paused", true)
                    val isExecutionPaused = inAppAutomation.engine.isExecutionPaused
                    isExecutionPaused.update { true }
                }
                // The returned object is built from the provider; the caller receives it as this
                // branch's result.
                return `ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2`(20, airshipProvider)
            }
            24 -> {
                val pushSettingsViewModel = captured as PushSettingsViewModel
                // obj is the new opt-in choice as a Boolean, wrapped into a ChangePushOptInState
                // event.
                pushSettingsViewModel.onEvent(PushSettingsContract.Event.ChangePushOptInState(obj as Boolean))
                return Unit
            }
            25 -> {
                val topAppBarActionSpec = captured as TopAppBarActionSpec
                val semantics = obj as SemanticsPropertyReceiver
                val testTag = topAppBarActionSpec.testTag
                // Branches 25 and 27 set a semantics test tag only when the spec or entry defines
                // one; otherwise the node gets no tag.
                if (testTag != null) {
                    semantics.testTag = testTag
                }
                return Unit
            }
            26 -> {
                val animatedWishlistButtonState = captured as AnimatedWishlistButtonState
                val graphicsLayer = obj as ReusableGraphicsLayerScope
                // With animation value v, the button moves up by 20 density units times v, scales
                // by 1 + 0.6v and rotates 10v degrees. At v = 0.5 that is 10 units up, scale 1.3
                // and 5 degrees.
                val offset = graphicsLayer.density * -20
                graphicsLayer.translationY = animatedWishlistButtonState.animationValue.value * offset
                val animationValue = animatedWishlistButtonState.animationValue
                graphicsLayer.scaleX = animationValue.value * 0.6f + 1.0f
                graphicsLayer.scaleY = animationValue.value * 0.6f + 1.0f
                graphicsLayer.rotationZ = animationValue.value * 10.0f
                return Unit
            }
            27 -> {
                val bottomNavigationViewEntry = captured as BottomNavigationViewEntry
                val semantics = obj as SemanticsPropertyReceiver
                val testTag = bottomNavigationViewEntry.testTag
                if (testTag != null) {
                    semantics.testTag = testTag
                }
                return Unit
            }
            28 -> {
                val onFirstVisibleNode = captured as OnFirstVisibleNode
                // obj is the current visibility. hasFired is set before the callback runs, so the
                // callback fires only once, on the first call with true, even if it triggers
                // another visibility change.
                if ((obj as Boolean) && !onFirstVisibleNode.hasFired) {
                    onFirstVisibleNode.hasFired = true
                    onFirstVisibleNode.onFirstVisible.invoke()
                }
                return Unit
            }
            else -> {
                // Builds the video feed state from the stored settings; obj is ignored.
                val videoFeedUserSettings = captured as VideoFeedUserSettings
                val detailsPresentation = videoFeedUserSettings.detailsPresentation
                val showIntro = videoFeedUserSettings.showIntro
                return VideoFeedContract.State(detailsPresentation, showIntro)
            }
        }
    }

  // As a Function0, one instance serves many call sites too: classId selects the action run on
  // the captured value, and each branch casts it to the type it expects.
  public override fun invoke(): Any? {
    // Branches without their own return, which are 0, 17, 19, 20, 26 and 28, fall to the final
    // return and yield Unit.
    when (this.classId) {
      0 -> {
        	(captured as de.fenmenia.nga.cart.ui.CartViewModel).onEvent(Event.Refresh) 
      }
      1 -> {
        	// Branches 1, 3, 7 to 12 and 22 only build log message text from the captured value
        	// and have no other effect.
        	return "Failed to convert schedule entity to schedule data " + (captured as com.urbanairship.automation.engine.ScheduleEntity) 
      }
      2 -> {
        	// Branches 2, 4, 5, 13 and 21 each build a DAO bound to the captured database
        	// instance, creating a new one on every call.
        	return FrequencyLimitDao_Impl((captured as com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl))
      }
      3 -> {
        val receiver = (captured as com.urbanairship.automation.remotedata.InAppRemoteData).payload
         // Lists each payload as "source: lastModified". A payload without remote-data info prints
         // "null: null".
         return "Received automation payloads: " + receiver.map { entry -> "${entry.value.remoteDataInfo?.source}: ${entry.value.remoteDataInfo?.lastModified}" } 
      }
      4 -> {
        	return AutomationDao_Impl((captured as com.urbanairship.automation.storage.AutomationDatabase_Impl))
      }
      5 -> {
        	return CacheDao_Impl((captured as com.urbanairship.cache.CacheDatabase_Impl))
      }
      6 -> {
        	// Reads the channel id through the registrar; the result may be null.
        	return (captured as com.urbanairship.channel.AirshipChannel).channelRegistrar.getChannelId()
      }
      7 -> {
        	return "Creating channel with payload: " + (captured as com.urbanairship.channel.ChannelRegistrationPayload)
      }
      8 -> {
        	return "Start top: " + (captured as com.urbanairship.iam.view.BannerDismissLayout.ViewDragCallback).startTop
      }
      9 -> {
        	return "Validating input request " + (captured as Room)
      }
      10 -> {
        	return "InboxJobHandler - Received " + (captured as com.urbanairship.json.JsonList).mutableList.size + " inbox messages."
      }
      11 -> {
        	return "InboxJobHandler - Created Rich Push user: " + (captured as com.urbanairship.messagecenter.UserCredentials).username
      }
      12 -> {
        	return "Failed to load Airship layout: " + (captured as java.lang.Exception).message
      }
      13 -> {
        	return MessageDao_Impl((captured as com.urbanairship.messagecenter.MessageDatabase_Impl))
      }
      14 -> {
        return try {
          // Returns the "message_reporting" entry of the stored raw message JSON, or null when the
          // key is missing or the text is not a JSON map.
          JsonValue.parseString((captured as com.urbanairship.messagecenter.MessageEntity).rawMessageObject).getMap()?.get("message_reporting")
        } catch (e: JsonException) {
          // Malformed JSON is logged and turned into null, so a bad stored message does not throw
          // to the caller.
          UALog.e(e, `MessageDao$$ExternalSyntheticLambda4`(7))
          null
        }
 
      }
      15 -> {
        	// The listener is bound to both the fragment and its sliding pane layout.
        	return com.urbanairship.messagecenter.ui.MessageCenterFragment.SlidingPaneLayoutListener((captured as com.urbanairship.messagecenter.ui.MessageCenterFragment), (captured as com.urbanairship.messagecenter.ui.MessageCenterFragment).slidingPaneLayout)
      }
      16 -> {
        	// Looks up the accessibility service through the fragment's context, so the fragment
        	// must be attached, or requireContext throws.
        	return (captured as com.urbanairship.messagecenter.ui.MessageCenterListFragment).requireContext().getSystemService("accessibility") as AccessibilityManager
      }
      17 -> {
        	 (captured as com.urbanairship.messagecenter.ui.view.MessageListAction.Refresh).onRefreshed.invoke() 
      }
      18 -> {
        	return MessageListView.Views((captured as com.urbanairship.messagecenter.ui.view.MessageListView))
      }
      19 -> {
        	 (captured as com.urbanairship.messagecenter.ui.view.MessageListView.Views).listRefresh.setRefreshing(false) 
      }
      20 -> {
        	 (captured as de.fenmenia.nga.cart.ui.CartLambda).invoke() 
      }
      21 -> {
        	return EventsDao_Impl((captured as com.urbanairship.meteredusage.EventsDatabase_Impl))
      }
      22 -> {
        	return "Updating remote data store for source " + (captured as com.urbanairship.remotedata.RemoteDataProvider).source
      }
      23 -> {
        	// Combines identifier updates with change tokens, restarts the inner transform on each
        	// new value via transformLatest, and shares it in the provider's scope. Upstream stops
        	// 100 ms after the last subscriber leaves, and the latest value is replayed to new
        	// subscribers.
        	return `RemoteData$payloadFlow$$inlined$map$1`((captured as com.urbanairship.util.AutoRefreshingDataProvider).identifierUpdates, (captured as com.urbanairship.util.AutoRefreshingDataProvider).changeTokenFlow, HelpViewModelLambda(3, null, 7), 4).transformLatest<Any?, Any?>(`HttpClient$2`(null, (captured as com.urbanairship.util.AutoRefreshingDataProvider), 7) as suspend FlowCollector<Any?>.(Any?) -> Unit).shareIn((captured as com.urbanairship.util.AutoRefreshingDataProvider).scope, SharingStarted.WhileSubscribed(100L), 1)
      }
      24 -> {
        	// Builds "versionName (versionCode)" from the app's own package info, e.g. "1.2.0
        	// (120)".
        	return Api33Impl.getPackageInfoCompat((captured as de.fenmenia.nga.api.ApolloClientProider).context.getPackageManager(), (captured as de.fenmenia.nga.api.ApolloClientProider).context.getPackageName()).versionName + " (" + ImageUtils.getVersionCode((captured as de.fenmenia.nga.api.ApolloClientProider).context) + ")"
      }
      25 -> {
        	// Firebase keys named apps by name, so a second initialisation under "fenmenia" in the
        	// same process throws IllegalStateException.
        	return FirebaseApp.initializeApp((captured as de.fenmenia.nga.base.airship.AirshipInitializer).context, FirebaseOptions.Builder().setProjectId("YOUR_PROJECT_ID").setApplicationId("YOUR_APPLICATION_ID").setApiKey(Base64.decode("QUt2KKL9KuAkhIb0ru9TEIhKX12CafyYVTYyVxdDNZI2PTQerb9n", 0).decodeToString()).build(), "fenmenia")
      }
      26 -> {
        	(captured as BrameViewModel).updateState(BrameViewModelLambda(0)) 
        (captured as BrameViewModel).fenmeniaCustomerRepository.updateLogin()
        (captured as BrameViewModel).viewModelScope.launch(block = `SceneAction$perform$1`((captured as BrameViewModel), null, 26) as suspend CoroutineScope.() -> Unit)
      }
      27 -> {
        	// Wraps the route as Koin injection parameters.
        	return parametersOf((captured as de.fenmenia.nga.brame.BrameRoute))
      }
      28 -> {
        	 (captured as de.fenmenia.nga.consent.ConsentViewModel).onEvent(event = ConsentContract.Event.FetchState) 
      }
      else -> {
        	// Maps the int state to a fraction of 20, e.g. 10 gives 0.5 and 30 gives 1.5. Nothing
        	// limits the result to the range 0 to 1.
        	return (captured as androidx.compose.runtime.SnapshotMutableIntStateImpl).intValue.toFloat() / 20.toFloat()
      }
    }
    return Unit
  }

  /**
   * Forwarding form: the new instance uses classId 20 and captures the given lambda, so its
   * no-argument invoke calls that lambda's no-argument invoke.
   */
  public constructor(view: MessageListView, lambda: CartLambda) : this(20, lambda)
}
