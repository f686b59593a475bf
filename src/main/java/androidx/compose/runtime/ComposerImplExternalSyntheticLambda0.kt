/*
 * One Function0 class holds eleven unrelated blocks, and invoke runs the one chosen by classId, a
 * value from 0 to 9 or anything else. Each block reads its four constructor arguments by position
 * and casts them, so the caller must pass them in the order and types that block expects, or the
 * call throws ClassCastException. Blocks cover composition state swapping, transition and bottom
 * sheet animation, moving work into the foreground, tab navigation setup, web view state saving, a
 * catch game's scoring and a hidden clipboard copy. No state is shared between blocks beyond the
 * captured arguments.
 */
package androidx.compose.runtime

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.material3.`ModalBottomSheetKt$ModalBottomSheet$3$1$1`
import androidx.compose.material3.`ModalBottomSheetKt$ModalBottomSheet$5$1`
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.runtime.changelist.ComposerChangeListWriter
import androidx.compose.ui.platform.AndroidClipboard
import androidx.compose.ui.platform.Clipboard
import androidx.core.os.BundleCompat
import androidx.navigation.NavDeepLink
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.WakeLocks
import androidx.work.impl.utils.WorkForegroundUpdater

import coil3.size.getDataSize

import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.web.webview.OGKitWebView

import de.fenmenia.nga.engagementUI.ui.catchyourdeal.FallingItem
import de.fenmenia.nga.engagementUI.ui.catchyourdeal.`CatchTheDealGame$lambda$2`
import de.fenmenia.nga.push.ui.FenmeniaLinkToSystemSettingsDialogViewModel
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.ClickPushOptInGoToSettingsEvent.GoToSettings

import java.util.UUID

import com.ralnenix.ogkit.navigation.removeQueryParams

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

// Shared lambda body; classId selects which captured block runs.
class `ComposerImpl$$ExternalSyntheticLambda0`(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val classId: Int,
) : Function0<Any?> {
    /**
     * Returns the new SheetState for classId 4, the Tabs object for 6, null for 5 and Unit for
     * every other case; any classId outside 0 to 9 falls through to the clipboard branch.
     */
    override fun invoke(): Any? {
        return when (this.classId) {
            // Runs movable content against a different change list and slot reader. The three
            // nested try/finally blocks undo the swaps in reverse order, so the composer's writer,
            // reader, node count overrides and provider updates are restored even if the content
            // lambda throws.
            0 -> {
                val composer = this.arg0 as ComposerImpl
                val changeList = this.arg1 as ChangeList
                val reader = this.arg2 as SlotReader
                val reference = this.arg3 as MovableContentStateReference
                val changeListWriter: ComposerChangeListWriter = composer.changeListWriter
                // Saved before the swap so the outermost finally can put the writer back to its
                // earlier change list.
                val previousChangeList: ChangeList = changeListWriter.changeList
                try {
                    changeListWriter.changeList = changeList
                    val previousReader: SlotReader = composer.reader
                    val previousNodeCountOverrides: IntArray? = composer.nodeCountOverrides
                    val previousProviderUpdates = composer.providerUpdates
                    // Cleared so the outer composition's overrides and provider updates are not
                    // seen by the nested content; the saved values come back in the finally.
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        composer.reader = reader
                        val previousImplicitRootStart: Boolean = changeListWriter.implicitRootStart
                        try {
                            // Turned off only for the nested call; the finally restores whatever
                            // value it had before, true or false.
                            changeListWriter.implicitRootStart = false
                            composer.invokeMovableContentLambda(
                                reference.content,
                                reference.locals,
                                reference.parameter,
                                true,
                            )
                        } finally {
                            changeListWriter.implicitRootStart = previousImplicitRootStart
                        }
                    } finally {
                        composer.reader = previousReader
                        composer.nodeCountOverrides = previousNodeCountOverrides
                        composer.providerUpdates = previousProviderUpdates
                    }
                } finally {
                    changeListWriter.changeList = previousChangeList
                }
                Unit
            }

            // Rebuilds an infinite transition's child animation when its start or end value
            // changes. The comparison uses equals on the boxed numbers, so going from 0f to 1f
            // counts as a change, while passing the same values again leaves the running animation
            // untouched.
            1 -> {
                val initialValue = this.arg0 as Number
                val state = this.arg1 as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                val targetValue = this.arg2 as Number
                val animationSpec = this.arg3 as InfiniteRepeatableSpec<Any?>
                if (initialValue != state.initialValue || targetValue != state.targetValue) {
                    state.initialValue = initialValue
                    state.targetValue = targetValue
                    // The new animation takes the spec and the state's own type converter, and
                    // passes null as the initial velocity vector.
                    state.animation =
                        TargetBasedAnimation(
                            animationSpec,
                            state.typeConverter,
                            initialValue,
                            targetValue,
                            null,
                        )
                    (state.`this$0`.`refreshChildNeeded$delegate` as SnapshotMutableStateImpl<Boolean>).value = true
                    // The child is marked unfinished and set to start on the next frame. The
                    // refresh flag set just before is snapshot state, so anything reading it is
                    // invalidated.
                    state.isFinished = false
                    state.startOnTheNextFrame = true
                }
                Unit
            }

            // Sets the show, hide and anchored-drag spring specs on the sheet together in one
            // call, so the three are never assigned separately from here.
            2 -> {
                val state: SheetState = this.arg0 as SheetState
                state.showMotionSpec = this.arg1 as SpringSpec<Float>
                state.hideMotionSpec = this.arg2 as SpringSpec<Float>
                state.anchoredDraggableMotionSpec = this.arg3 as SpringSpec<Float>
                Unit
            }
            // Picks how the sheet hides. When it is Expanded and its anchors include
            // PartiallyExpanded, two coroutines start, one with the content animatable and one
            // with the state. Otherwise a single coroutine starts, and only on that path is
            // onAnimationFinish attached.
            3 -> {
                val state: SheetState = this.arg0 as SheetState
                val scope: CoroutineScope = this.arg1 as CoroutineScope
                val showSheetContent: Animatable<*, *> = this.arg2 as Animatable<*, *>
                val onAnimationFinish: Function0<Unit> = this.arg3 as Function0<Unit>
                if (
                    state.currentValue == SheetValue.Expanded &&
                        state.anchoredDraggableState.anchors.anchors.containsKey(SheetValue.PartiallyExpanded)
                ) {
                    scope.launch(block = `ModalBottomSheetKt$ModalBottomSheet$3$1$1`(showSheetContent, null, 0))
                    scope.launch(block = `ModalBottomSheetKt$ModalBottomSheet$5$1`(state, null, 1))
                } else {
                    // invokeOnCompletion fires when the job finishes normally, fails or is
                    // cancelled, so the finish callback runs in every one of those cases.
                    scope.launch(block = `ModalBottomSheetKt$ModalBottomSheet$5$1`(state, null, 2))
                        .invokeOnCompletion(`RoomDatabase$$ExternalSyntheticLambda3`(4, onAnimationFinish))
                }
                Unit
            }
            // Builds and returns a new SheetState from the four arguments, passed in the
            // constructor's positional order.
            4 -> {
                SheetState(
                    this.arg0 as Function0<Float>,
                    this.arg1 as Function0<Float>,
                    this.arg2 as SheetValue,
                    this.arg3 as Function1<SheetValue, Boolean>,
                )
            }

            // Moves a running work item into the foreground and sends its notification to the
            // foreground service. If the WorkSpec is missing or already in a finished state, it
            // throws before touching the processor.
            5 -> {
                val updater = this.arg0 as WorkForegroundUpdater
                val id: UUID = this.arg1 as UUID
                val foregroundInfo = this.arg2 as ForegroundInfo
                val context = this.arg3 as Context
                val id2: String = id.toString()
                // The lookup key is the string form of the UUID.
                val workSpec: WorkSpec? = updater.mWorkSpecDao.getWorkSpec(id2)
                if (workSpec == null || workSpec.state.isFinished) {
                    throw java.lang.IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                // The foreground processor is cast to Processor; any other implementation would
                // throw here.
                val processor: Processor = updater.mForegroundProcessor as Processor
                // Under the processor lock, the wrapper is moved from the enqueued map to the
                // foreground map. If the id is not enqueued, nothing in this block happens, but
                // the notify intent below is still sent.
                synchronized(processor.mLock) {
                    Logger.LogcatLogger.get()
                        .info(Processor.TAG, "Moving WorkSpec ($id2) to the foreground")
                    val remove: WorkerWrapper? = processor.mEnqueuedWorkMap.remove(id2)
                    if (remove != null) {
                        // The wake lock is created and acquired only when none is held yet, so
                        // later moves to the foreground reuse it.
                        if (processor.mForegroundLock == null) {
                            processor.mForegroundLock =
                                WakeLocks.newWakeLock(processor.mAppContext)
                            processor.mForegroundLock.acquire()
                        }
                        processor.mForegroundWorkMap[id2] = remove
                        val startForegroundIntent: Intent =
                            SystemForegroundDispatcher.createStartForegroundIntent(
                                processor.mAppContext,
                                BundleCompat.generationalId(remove.workSpec),
                                foregroundInfo,
                            )
                        processor.mAppContext.startForegroundService(startForegroundIntent)
                    }
                }
                // After the lock is released, an ACTION_NOTIFY intent carries the notification id,
                // service type, notification, WorkSpec id and generation. It is sent through the
                // caller's context rather than the processor's app context.
                val id3: WorkGenerationalId = BundleCompat.generationalId(workSpec)
                val str: String = SystemForegroundDispatcher.TAG
                val intent: Intent = Intent(context, SystemForegroundService::class.java)
                intent.setAction("ACTION_NOTIFY")
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.mNotificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.mForegroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.mNotification)
                intent.putExtra("KEY_WORKSPEC_ID", id3.workSpecId)
                intent.putExtra("KEY_GENERATION", id3.generation)
                context.startService(intent)
                null
            }

            // Builds one nav controller and graph for each tab name, keeping the list order, and
            // returns them wrapped in Tabs. A tab with no entry in deepLinks gets an empty
            // deep-link list, and duplicate names give two pairs with the same key.
            6 -> {
                val tabNames = this.arg0 as List<String>
                val activity = this.arg1 as BottomNavigationActivity
                val context = this.arg2 as Context
                val deepLinks = this.arg3 as Map<String, List<NavDeepLink>>
                BottomNavigationActivity.Tabs(
                    tabNames.map { tabName ->
                        val navController =
                            BottomNavigationActivity.createNavController(
                                context,
                                deepLinks[tabName].orEmpty(),
                            )
                        // The graph is built after the controller because it needs that
                        // controller.
                        val navGraph = activity.createNavGraph(navController, tabName)
                        Pair(tabName, BottomNavigationActivity.TabComponents(tabName, navController, navGraph))
                    }
                )
            }
            // Stores the web view's saved state, or null. Example with a limit of 500000: a first
            // save of 800000 clears the history and saves again. A second save of 300000 is kept
            // and tracked as clearHistoryWorked=true. A second save of 600000 keeps null and sends
            // the event with clearHistoryWorked=false.
            7 -> {
                val trackingDealer = this.arg0 as TrackingDealer
                val webViewState = this.arg1 as MutableState<OGKitWebView?>
                val maxSizeState = this.arg2 as State<Int?>
                val savedState = this.arg3 as MutableState<Bundle?>
                // Starts as null, so no web view, an unloaded page or an oversized state all clear
                // the stored state.
                var result: Bundle? = null
                val oGKitWebView: OGKitWebView? = webViewState.value
                if (oGKitWebView != null) {
                    val value: Int? = maxSizeState.value
                    if (oGKitWebView.loaded) {
                        // With no size limit, the full state is kept without any measuring.
                        if (value == null) {
                            val saveState = Bundle()
                            oGKitWebView.saveState(saveState)
                            result = saveState
                        } else {
                            val bundle = Bundle()
                            oGKitWebView.saveState(bundle)
                            val dataSize: Int = bundle.getDataSize()
                            Timber.i("WebView saveState size: $dataSize of $value")
                            if (dataSize <= value) {
                                result = bundle
                            } else {
                                val url: String? = oGKitWebView.getUrl()
                                val parse: Uri? = url?.let(Uri::parse)
                                Timber.w("Clearing webView history of $parse")
                                // Query parameters are stripped before the URL goes into the
                                // event; a missing URL becomes an empty string.
                                val uri: String = parse?.removeQueryParams()?.toString() ?: ""
                                val mutableMapOf: MutableMap<String, String> =
                                    mutableMapOf("url" to uri, "savedStateSize" to dataSize.toString())
                                // Clearing history changes the live web view itself, not just the
                                // copy being saved.
                                oGKitWebView.clearHistory()
                                val bundle2 = Bundle()
                                oGKitWebView.saveState(bundle2)
                                Timber.i("New webView saveState size: ${bundle2.getDataSize()} of $value")
                                if (bundle2.getDataSize() < value) {
                                    mutableMapOf["clearHistoryWorked"] = "true"
                                    result = bundle2
                                } else {
                                    Timber.w("WebView size still too big: ${bundle2.getDataSize()} bytes - not saving state")
                                    mutableMapOf["clearHistoryWorked"] = "false"
                                    trackingDealer.trackEvent(
                                        GenericTrackingEvent(
                                            "webview_saved_state_size_too_big",
                                            mutableMapOf,
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                // Always written, so any earlier saved state is overwritten on every call.
                savedState.value = result
                Unit
            }
            // Only while the game check on gameState returns true: every item whose id matches the
            // caught one is replaced by a copy, and the counter goes up by one. The counter rises
            // even when no item matched, and nothing changes when the game is not running.
            8 -> {
                val gameState = this.arg0 as MutableState<Boolean>
                val itemsState = this.arg1 as MutableState<List<FallingItem>>
                val caughtItem = this.arg2 as FallingItem
                val counter = this.arg3 as SnapshotMutableIntStateImpl
                if (`CatchTheDealGame$lambda$2`(gameState)) {
                    itemsState.value =
                        itemsState.value.map { item ->
                            if (item.id == caughtItem.id) FallingItem.`copy$default`(item, 0.0f, 31) else item
                        }
                    counter.intValue = counter.intValue + 1
                }
                Unit
            }
            // The tracking event is sent first, then arg1 gets the context and arg3 gets null, so
            // the event is already sent even if a callback throws.
            9 -> {
                val viewModel = this.arg0 as FenmeniaLinkToSystemSettingsDialogViewModel
                val context = this.arg2 as Context
                viewModel.trinityRepository.sendTrinityEvent(GoToSettings)
                (this.arg1 as Function1<Context, Unit>).invoke(context)
                (this.arg3 as Function1<Any?, Unit>).invoke(null)
                Unit
            }
            else -> {
                // Counts calls and acts on the third one. Example: a counter at 1 becomes 2 and
                // nothing else happens; at 2 it becomes 3, resets to 0 and copies channelId to the
                // clipboard. The clipboard must be an AndroidClipboard.
                val clipboard = this.arg0 as Clipboard
                val channelId = this.arg1 as String
                val context = this.arg2 as Context
                val counter = this.arg3 as SnapshotMutableIntStateImpl
                counter.intValue = counter.intValue + 1
                if (counter.intValue >= 3) {
                    counter.intValue = 0
                    (clipboard as AndroidClipboard).androidClipboardManager.clipboardManager
                        .setPrimaryClip(ClipData.newPlainText(channelId, channelId))
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "Channel-ID was copied to clipboard.", 0)
                        .show()
                }
                Unit
            }
        }
    }
}
