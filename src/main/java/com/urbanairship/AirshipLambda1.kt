/*
 * Bundles many small callbacks into one class that takes one argument: the integer clazz, fixed at
 * construction, chooses which branch invoke runs. arg1 and arg2 hold the values each branch
 * captured, and the argument passed to invoke is cast to whatever that branch expects, such as a
 * database connection, a Compose effect scope, a form state or an HTTP client config. Some
 * branches work on SQLite connections for DAO inserts, updates and queries, some register and
 * dispose UI or lifecycle listeners, and some return updated copies of immutable layout state.
 * Each branch's return value is what its caller expects: Unit, a query result, a copied state or a
 * disposal result.
 */
package com.urbanairship

import android.app.Application
import android.content.Intent
import android.database.SQLException
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.`ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2`
import androidx.compose.foundation.text.`TextLinkScope$$ExternalSyntheticLambda9`
import androidx.compose.material.`ScrollableTabData$onLaidOut$1$1`
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.core.net.getLocale
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.`LifecycleKt$eventFlow$1$$ExternalSyntheticLambda0`
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.media3.ui.`PlayerControlView$$ExternalSyntheticLambda2`
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao_Impl
import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`
import com.google.accompanist.pager.PagerState
import com.google.accompanist.permissions.MutablePermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.android.material.behavior.HideLeftViewOnScrollDelegate
import com.google.protobuf.`FieldSet$$ExternalSyntheticOutline0`
import com.ralnenix.appkit.base.JsonLambda
import com.ralnenix.appkit.base.http.OGAppKitHttpClientImp
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.checkout.CheckoutActivity
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModelHandleNavigation
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.gallery.GalleryPagerScope
import com.ralnenix.ogkit.gallery.PagerZoomState
import com.ralnenix.ogkit.gallery.TransformableGestureConsumer
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel
import com.ralnenix.ogkit.inbox.ui.compose.InboxMessageOverviewSpec
import com.ralnenix.ogkit.tenantselection.TenantSelectionItem
import com.ralnenix.ogkit.tenantselection.TenantSelectionViewModel
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.nestedscroll.NestedScrollWebView
import com.urbanairship.analytics.data.EventDao_Impl
import com.urbanairship.analytics.data.EventEntity
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.model.MediaModel
import com.urbanairship.android.layout.reporting.ThomasFormField
import com.urbanairship.android.layout.reporting.ThomasFormFieldStatus
import com.urbanairship.automation.engine.AutomationDao_Impl
import com.urbanairship.automation.engine.ScheduleEntity
import com.urbanairship.automation.engine.TriggerEntity
import com.urbanairship.automation.limits.storage.FrequencyLimitDao_Impl
import com.urbanairship.automation.limits.storage.OccurrenceEntity
import com.urbanairship.json.JsonTypeConverters
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.ui.widget.MessageWebView
import de.fenmenia.nga.inbox.ui.InboxOverviewOnPauseOrDispose
import io.ktor.client.`HttpClient$$ExternalSyntheticLambda1`
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import kotlin.concurrent.withLock
import kotlin.jdk7.getInbox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*synthetic*/ class AirshipLambda1(
  classId: Int,
  v1: Any?,
  v2: Any?
) : Function1<Any?, Any?> {

  /**
   * Selects the branch in invoke; it cannot change after construction, so every call of one
   * instance runs the same code.
   */
  @JvmField val clazz: Int = classId
  /**
   * First captured value, cast per branch to a DAO, state holder, scope, SQL string or id.
   */
  @JvmField val arg1: Any? = v1
  /**
   * Second captured value, paired with arg1 and cast to the type the chosen branch needs.
   */
  @JvmField val arg2: Any? = v2

  /**
   * Builds the trigger lookup of branch 26, with v1 as the schedule id and v2 as the trigger id;
   * db is not stored.
   */
  constructor(
    v1: String,
    v2: String,
    db: AutomationDao_Impl
  ) : this(26, v1, v2)

  /**
   * The argument's real type depends on clazz, and a mismatch fails with ClassCastException at the
   * branch's first cast.
   */
  override fun invoke(connection: Any?): Any? {
    return when (clazz) {
        // Runs once configuration is done: marks the SDK as flying, runs the ready callback, marks
        // takeoff complete, then announces readiness by broadcast.
        0 -> {
            val applicationContext = arg1 as Application
            val onReady = arg2 as `Airship$$ExternalSyntheticLambda0`
            val options = connection as AirshipConfigOptions
            val instance = Airship
            var oldValue: AirshipStatus
            var newValue: AirshipStatus
            // Compare-and-set loop so the status ends as IS_FLYING even if another thread changes
            // it between the read and the write.
            do {
                oldValue = instance._statusFlow.value as AirshipStatus
                newValue = AirshipStatus.IS_FLYING
            }
            while (!instance._statusFlow.compareAndSet(oldValue, newValue))
            // skipWaitForReady is true only while onReady runs, under the lock, so code inside the
            // callback can use the instance while normal callers still wait; the flag is reset
            // afterwards.
            instance.waitForReadyLock.withLock {
                instance.skipWaitForReady = true
                onReady.invoke(instance)
                instance.skipWaitForReady = false
            }
            val jobStatusFlow = instance.takeOffCompletedFlow
            var oldCompleted: Boolean
            do {
                oldCompleted = jobStatusFlow.value as Boolean
            }
            // Takeoff is recorded as complete only after onReady returns, so anything waiting on
            // this flow sees a fully set up instance.
            while (!jobStatusFlow.compareAndSet(oldCompleted, true))
            val extendedBroadcastsEnabled = options.extendedBroadcastsEnabled
            // Package and category both restrict the broadcast to this app's own package.
            val intent = Intent("com.urbanairship.AIRSHIP_READY")
                .setPackage(applicationContext.packageName)
                .addCategory(applicationContext.packageName)
            // Channel id, app key and payload version are added only when extended broadcasts are
            // enabled; otherwise the intent carries no extras.
            if (extendedBroadcastsEnabled) {
                val channelRegistrar = instance.channel.channelRegistrar
                // May be null if no channel has been created yet; the extra is then put with a
                // null value.
                val channelId: String? = channelRegistrar.channelId
                intent.putExtra("channel_id", channelId)
                val runtimeConfig: RuntimeConfig = instance.requireReadyInstance().runtimeConfig
                val configOptions = runtimeConfig.configOptions
                val appKey = configOptions.appKey
                intent.putExtra("app_key", appKey)
                    .putExtra("payload_version", 1)
            }
            applicationContext.sendBroadcast(intent)
            Unit
        }
        1 -> {
            // Inserts one work tag row through the DAO's insert adapter on the given connection.
            val _this = arg1 as WorkTagDao_Impl
            val entity = arg2 as WorkTag
            _this.__insertAdapterOfWorkTag.insert(connection as SQLiteConnection, entity)
            Unit
        }
        2 -> {
            // Handles a permission result: refreshes the stored status from the permission state
            // before passing the granted flag on to the observer.
            val permissionState = arg1 as MutablePermissionState
            val onResultObserver = arg2 as Function1<Any?, Unit>
            val it = connection as Boolean
            val permissionStatus: PermissionStatus = permissionState.getPermissionStatus()
            permissionState.status = permissionStatus
            onResultObserver.invoke(it)
            Unit
        }
        16 -> {
            // Window may be null; then nothing is registered, but a disposal result is still
            // returned.
            val activity = arg1 as Window?
            val view = arg2 as View
            val effectScope = connection as DisposableEffectScope
            val listener = `PlayerControlView$$ExternalSyntheticLambda2`(3, view)
            // The listener is attached to the decor view so it runs on every layout change of the
            // window.
            activity?.getDecorView()?.addOnLayoutChangeListener(listener)
            `BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`(17, activity, listener)
        }
        4 -> {
            // Adds the observer when the effect starts; the returned disposal result is built from
            // the same lifecycle and observer.
            val lifecycle = arg1 as Lifecycle
            val observer = arg2 as LifecycleEventObserver
            val effectScope = connection as DisposableEffectScope
            lifecycle.addObserver(observer)
            `BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`(13, lifecycle, observer)
        }
        5 -> {
            // Sets up the HTTP client: installs the given plugin, then the HTTP cache configured
            // with the auth handler, then JSON content negotiation, in that order.
            val plugin = arg1 as NavArgsLazy
            val authHandler = arg2 as OGAppKitHttpClientImp
            val config = connection as HttpClientConfig<*>
            config.install(plugin, `HttpClient$$ExternalSyntheticLambda1`(21))
            config.install(HttpCache, `DiskLruCache$$ExternalSyntheticLambda0`(17, authHandler))
            config.install(ContentNegotiation, JsonLambda(13))
            Unit
        }
        6 -> {
            // Launches a coroutine with the pager state and the chosen page, so the page change
            // runs outside the caller's frame.
            val scope = arg1 as CoroutineScope
            val pagerState = arg2 as PagerState
            val page = connection as Int
            scope.launch(block = `ScrollableTabData$onLaidOut$1$1`(pagerState, page, null, 3))
            Unit
        }
        7 -> {
            // Back press in checkout: after a successful checkout the view model decides where to
            // go; otherwise the navigation stack is popped.
            val activity = arg1 as CheckoutActivity
            val navHostFragment = arg2 as NavHostFragment
            val callback = connection as OnBackPressedCallback
            if (activity.viewModel.isSuccessful.value as Boolean) {
                val viewModel = activity.viewModel
                val viewModelScope = viewModel.viewModelScope
                viewModelScope.launch(block = CheckoutActivityViewModelHandleNavigation(viewModel, null, 3))
            } else {
                val navController = navHostFragment.navController
                // popBackStack returns false when nothing is left to pop, and only then is the
                // cancel dialog shown instead of leaving silently.
                if (!navController.popBackStack()) {
                    activity.showCancelDialog()
                }
            }
            Unit
        }
        8 -> {
            val _this = arg1 as CheckoutWebFragmentViewModel
            val onCloseRequest = arg2 as Function0<Unit>
            // A null web view yields an empty URL string, which is still parsed and checked.
            val it = connection as OGKitWebView?
            val url = it?.getUrl() ?: ""
            val uri = Uri.parse(url)
            val successUri = _this.isSuccessUri(uri)
            // The close request fires only when the current URL counts as a success URI; any other
            // page keeps the web view open.
            if (successUri) {
                onCloseRequest.invoke()
            }
            Unit
        }
        9 -> {
            // Registers a gesture consumer for this page's zoom state, keyed by page index, so
            // pager gestures can reach the zoomed page; the disposal result carries the same scope
            // and consumer.
            val zoomState = arg1 as PagerZoomState
            val this_GalleryPagerScope = arg2 as GalleryPagerScope
            val effectScope = connection as DisposableEffectScope
            val consumer = TransformableGestureConsumer(zoomState)
            this_GalleryPagerScope.pagerState.gestureConsumers[this_GalleryPagerScope.page] = consumer
            `BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`(14, this_GalleryPagerScope, consumer)
        }
        10 -> {
            // Loads the message into the web view stored in state; if no web view has been set
            // yet, nothing happens.
            val message = arg1 as Message
            val messageWebView = arg2 as MutableState<*>
            val it = connection as FrameLayout
            val nullable = messageWebView.value as MessageWebView?
            nullable?.loadMessage(message)
            Unit
        }
        11 -> {
            // On resume, sends the translated overview title to the view model; the return value
            // is the pause-or-dispose handler for the effect.
            val viewModel = arg1 as InboxOverviewViewModel
            val ogl10n = arg2 as OGL10n
            val effectScope = connection as LifecycleResumePauseEffectScope
            ogl10n.getInbox()
            val translation = getString("inbox.overview.title")
            viewModel.onEvent(InboxOverviewContract.Event.OnResume(translation))
            InboxOverviewOnPauseOrDispose()
        }
        12 -> {
            // Accessibility for one inbox row: reads the date text and places the item in a
            // one-column collection, e.g. index 3 gives row 3, row span 1, column 0, column span
            // 1.
            val dateAndTime = arg1 as String
            val inboxMessageOverviewSpec = arg2 as InboxMessageOverviewSpec
            val it = connection as SemanticsPropertyReceiver
            it.contentDescription = dateAndTime
            it.collectionItemInfo = CollectionItemInfo(inboxMessageOverviewSpec.index, 1, 0, 1)
            Unit
        }
        13 -> {
            // Accessibility for the inbox list: reads the unread count and reports one row per
            // message in one column, e.g. 5 messages give CollectionInfo(5, 1).
            val totalUnreadMessages = arg1 as String
            val messages = arg2 as List<*>
            val it = connection as SemanticsPropertyReceiver
            it.contentDescription = totalUnreadMessages
            it.collectionInfo = CollectionInfo(messages.size, 1)
            Unit
        }
        14 -> {
            // Handles a tenant choice: tracks a country selection click with the tenant's locale
            // tag, stores the tenant id, and only then calls onFinished with the tenant.
            val viewModel = arg1 as TenantSelectionViewModel
            val onFinished = arg2 as Function1<Any?, Unit>
            val tenant = (connection as TenantSelectionItem).tenant
            val identifier = tenant.identifier
            val locale = tenant.getLocale()
            // Turns the locale into a BCP 47 tag such as "de-DE" for the tracking property.
            val locale2 = locale.toLanguageTag()
            val eventProperties = `FieldSet$$ExternalSyntheticOutline0`.m("locale", locale2)
            val selectionEvent = ClickEvent("countrySelection", eventProperties)
            viewModel.trackingDealer.trackEvent(selectionEvent)
            viewModel.tenantRepository.setTenantId(identifier)
            onFinished.invoke(tenant)
            Unit
        }
        15 -> {
            // Ignores the argument of invoke and calls the captured function with arg2, returning
            // its result.
            val function = arg1 as Function1<Any?, Any?>
            function.invoke(arg2)
        }
        3 -> {
            // Stores the activity result launcher in the permission state when the effect starts,
            // so permission requests can use it; disposal is built from the same state.
            val nullable = arg1 as MutablePermissionState
            val onResultObserver = arg2 as ManagedActivityResultLauncher<String, Boolean>
            val effectScope = connection as DisposableEffectScope
            nullable.launcher = onResultObserver
            `ReportDrawnKt$ReportDrawnWhen$lambda$1$0$$inlined$onDispose$2`(16, nullable)
        }
        17 -> {
            // Creates an observer bound to the given state and registers it, returning a disposal
            // result tied to the same lifecycle and observer.
            val lifecycle = arg1 as Lifecycle
            val state = arg2 as MutableState<*>
            val effectScope = connection as DisposableEffectScope
            val observer = `LifecycleKt$eventFlow$1$$ExternalSyntheticLambda0`(5, state)
            lifecycle.addObserver(observer)
            `BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`(19, lifecycle, observer)
        }
        18 -> {
            // Only a NestedScrollWebView gets the scroll-stopped listener; any other ViewGroup is
            // left unchanged.
            val scope = arg1 as CoroutineScope
            val scrollBehavior = arg2 as TopAppBarScrollBehavior
            val it = connection as ViewGroup
            if (it is NestedScrollWebView) {
                it.setOnNestedScrollStoppedListener(`TextLinkScope$$ExternalSyntheticLambda9`(17, scope, scrollBehavior))
            }
            Unit
        }
        19 -> {
            // Inserts one preference row through the DAO's insert adapter on the given connection.
            val _this = arg1 as PreferenceDataDao_Impl
            val objB = arg2 as PreferenceData
            _this.__insertAdapterOfPreferenceData.insert(connection as SQLiteConnection, objB)
            Unit
        }
        20 -> {
            // Inserts one analytics event row on the given connection.
            val _this = arg1 as EventDao_Impl
            val it = arg2 as EventEntity
            _this.__insertAdapterOfEventEntity.insert(connection as SQLiteConnection, it)
            Unit
        }
        21 -> {
            // Updates a form field: cancels any running async fetch of the existing child, marks
            // the field pending unless it stays invalid, and returns a re-evaluated copy of the
            // form.
            val field = arg1 as ThomasFormField
            val validationResult = arg2 as `UALog$$ExternalSyntheticLambda1`
            val form = connection as State.Form
            val children = form.children
            val childState = children.get(field.identifier) as State.Form.Child?
            if (childState != null) {
                val fieldType = childState.field.fieldType
                if (fieldType != null) {
                    // Async fields may have a fetch job still running for the old value; it is
                    // cancelled so a stale result cannot arrive later. Instant fields have nothing
                    // to cancel.
                    if (fieldType is ThomasFormField.FieldType.Async) {
                        val fetchJob = fieldType.fetcher.fetchJob
                        fetchJob?.cancel(null)
                    } else if (fieldType !is ThomasFormField.FieldType.Instant) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Works on a mutable copy, so the map of the state passed in is never changed.
            val immutableChildren = children.toMutableMap()
            val childState2 = immutableChildren.get(field.identifier) as State.Form.Child?
            val needsPending = childState2 == null || childState2.lastProcessStatus !is ThomasFormFieldStatus.Invalid || field.status !is ThomasFormFieldStatus.Invalid
            if (needsPending) {
              val child = State.Form.Child(
                field,
                validationResult,
                ThomasFormFieldStatus.Pending()
              )
              immutableChildren.put(field.identifier, child)
            }
            // The form status is recomputed from the updated children before the form is copied.
            val evaluatedFormStatus = State.Form.evaluateFormStatus(immutableChildren, false)
            return form.copy(
                evaluatedFormStatus,
                null,
                false,
                immutableChildren
            )
        }
        22 -> {
            // Adds one video's media state to the video state; play and mute group entries are set
            // only by the first video of a group that registers.
            val state = arg1 as MediaModel
            val videoState = arg2 as State.Video.VideoMediaState
            val it = connection as State.Video
            val muteGroupState = it.muteGroupState
            val playGroupState = it.playGroupState
            var groupId: String? = state.playGroup
            val videoId: String = state.videoId
            val playing = if (groupId != null) {
                // The group entry is added only if the map does not have it yet: with group "g"
                // absent and playing true, "g" becomes true, and a later video in "g" with false
                // leaves it true.
                if (!playGroupState.containsKey(groupId)) groupId else null
            } else null
            val playGroupWithNewState = if (playing != null) playGroupState + Pair(playing, videoState.playing) else playGroupState
            val muteGroup = state.muteGroup
            // Same first-registration rule for mute groups, using the video's muted flag.
            val groupId2 = if (muteGroup != null && !muteGroupState.containsKey(muteGroup)) muteGroup else null
            val mutedGroupWithNewState = if (groupId2 != null) muteGroupState + Pair(groupId2, videoState.muted) else muteGroupState
            // The entry for this video id is always replaced with the new media state.
            val withNewVideoState = it.videos + Pair(videoId, videoState)
            // Keeps the current video if one is set; otherwise the video being added becomes
            // current.
            val displayedVideoId = it.currentVideoId ?: videoId
            it.copy(
                withNewVideoState,
                displayedVideoId,
                null,
                null,
                playGroupWithNewState,
                mutedGroupWithNewState
            )
        }
        23 -> {
            // Updates one schedule row through the DAO's update adapter.
            val _this = arg1 as AutomationDao_Impl
            val entity = arg2 as ScheduleEntity
            _this.__updateAdapterOfScheduleEntity.handle(connection as SQLiteConnection, entity)
            Unit
        }
        24 -> {
            val _this = arg1 as AutomationDao_Impl
            // Inserts all schedule entities on the given connection through the insert adapter.
            val entities = arg2 as ArrayList<ScheduleEntity>
            _this.__insertAdapterOfScheduleEntity.insert(connection as SQLiteConnection, entities)
            Unit
        }
        25 -> {
            // Upserts triggers one by one: tries an insert, and if that fails on a uniqueness
            // constraint, updates the existing row instead.
            val _this = arg1 as AutomationDao_Impl
            val triggers = arg2 as List<TriggerEntity?>?
            val connection = connection as SQLiteConnection
            val _ref = _this.__upsertAdapterOfTriggerEntity
            // A null list is a no-op.
            if (triggers != null) {
                for (trigger in triggers) {
                    try {
                        _ref.entityInsertAdapter.insert(connection, trigger)
                    } catch (e: SQLException) {
                        val message = e.message
                        // Without a message the error cannot be classified, so it is rethrown.
                        if (message == null) {
                            throw e
                        }
                        // "unique" is matched without regard to case and the two numeric codes
                        // exactly; any other SQL error is rethrown and stops the loop, leaving
                        // earlier triggers already written.
                        if (message.contains("unique", true) || message.contains("2067", false) || message.contains("1555", false)) {
                            _ref.updateAdapter.handle(connection, trigger)
                        } else {
                            throw e
                        }
                    }
                }
            }
            Unit
        }
        26 -> {
            // Loads the trigger data row for one schedule and trigger pair, or null when none
            // exists.
            val scheduleId = arg1 as String
            val triggerId = arg2 as String
            val connection = connection as SQLiteConnection
            val stmt: SQLiteStatement = connection.prepare(
                "SELECT * FROM automation_trigger_data WHERE scheduleId = ? AND triggerId = ? LIMIT 1"
            )
            try {
                stmt.bindText(1, scheduleId)
                stmt.bindText(2, triggerId)
                // Column indexes are looked up by name, so the query depends on these four columns
                // existing; a missing column throws.
                val idColumn = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(stmt, "id")
                val triggerIdColumn = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(stmt, "triggerId")
                val scheduleIdColumn = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(stmt, "scheduleId")
                val stateColumn = HideLeftViewOnScrollDelegate.getColumnIndexOrThrow(stmt, "state")
                val _result: TriggerEntity?
                if (stmt.step()) {
                    // The id is read as a long and narrowed to Int.
                    val _tmpId = stmt.getLong(idColumn).toInt()
                    val _tmpTriggerId = stmt.getText(triggerIdColumn)
                    val _tmpScheduleId = stmt.getText(scheduleIdColumn)
                    val _tmpState: String? = if (stmt.isNull(stateColumn)) null else stmt.getText(stateColumn)
                    val _tmpStateValue: JsonValue? = JsonTypeConverters.jsonValueFromString(_tmpState)
                    // A row whose state is NULL or cannot be converted to a JsonValue throws
                    // instead of returning a partial entity.
                    if (_tmpStateValue == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                    }
                    _result = TriggerEntity(
                        _tmpId, _tmpTriggerId, _tmpScheduleId,
                        _tmpStateValue
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                // The statement is closed in every case, including when binding, reading or
                // conversion throws.
                stmt.close()
            }
        }
        27 -> {
            // Runs a caller-supplied statement with one text parameter per schedule id; the SQL
            // must have exactly as many placeholders as the collection has entries.
            val sql = arg1 as String
            val scheduleIds = arg2 as Collection<String>
            val connection = connection as SQLiteConnection
            val stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // Binding positions start at 1, e.g. three ids are bound at 1, 2 and 3.
                var _argIndex = 1
                for (_item: String in scheduleIds) {
                    stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Stepped once, since the statement returns no rows.
                stmt.step()
                Unit
            } finally {
                stmt.close()
            }
        }
        28 -> {
            // Same binding and single step as the branch above, with the ids given as an
            // ArrayList.
            val sql = arg1 as String
            val scheduleIds = arg2 as ArrayList<String>
            val connection = connection as SQLiteConnection
            val stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex = 1
                for (_item: String in scheduleIds) {
                    stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                stmt.step()
                Unit
            } finally {
                stmt.close()
            }
        }
        else -> {
            // Runs for any clazz value not handled above: inserts one frequency limit occurrence
            // on the given connection.
            val _this = arg1 as FrequencyLimitDao_Impl
            val occurrenceEntity = arg2 as OccurrenceEntity
            _this.__insertAdapterOfOccurrenceEntity.insert(connection as SQLiteConnection, occurrenceEntity)
            Unit
        }
    }
  }
}
