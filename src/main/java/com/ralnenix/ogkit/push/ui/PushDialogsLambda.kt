/*
 * Implements one shared one-argument callback whose behaviour is chosen by classId, with each
 * branch casting the four stored slots and the argument to the types it needs. The branches cover
 * several unrelated jobs: reacting to a delayed boolean answer, clamping and stepping animations,
 * running infinite-transition frames, scroll-animation steps, summing prefetched item sizes,
 * starting a text input session, adding a navigation back-stack entry, refreshing a
 * bottom-navigation tab, opening a downloaded file through a content URI, building pager
 * accessibility semantics, registering lifecycle observers and reading from a byte channel. The
 * secondary constructors fix which value lands in which slot, and invoke relies on that slot
 * order. Most branches return Unit; the text-input and lifecycle branches return an object built
 * from what they registered.
 */
package com.ralnenix.ogkit.push.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda12`
import androidx.activity.compose.`BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`
import androidx.compose.animation.`AnimatedContentKt$AnimatedContent$6$1$5$1$1$invoke$$inlined$onDispose$1`
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.durationScale
import androidx.compose.animation.core.updateState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.isLowScrollingDelta
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableLongStateImpl
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.core.content.FileProvider
import androidx.datastore.core.`SimpleActor$$ExternalSyntheticLambda0`
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$$ExternalSyntheticLambda3`
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import androidx.profileinstaller.DeviceProfileWriter
import coil3.`RealImageLoader$execute$2`
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationActivity
import com.ralnenix.ogkit.download.ui.DownloadRoute
import com.ralnenix.ogkit.download.ui.DownloadScreenKtOpenFile1
import com.ralnenix.ogkit.gallery.GalleryPagerKtLambda9
import com.ralnenix.ogkit.gallery.PagerState
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import de.fenmenia.nga.inbox.ui.InboxOverviewScreenKtInboxOverviewScreenDispose1
import io.ktor.client.engine.cio.`Endpoint$$ExternalSyntheticLambda0`
import io.ktor.client.request.HttpRequestData
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okio.BufferedSource

/**
 * Shared one-argument lambda whose body is selected by [classId]; the four captured values
 * are passed in [first], [second], [third] and [fourth].
 */
class PushDialogsLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Int,
) : Function1<Any?, Any?> {

    /**
     * Puts the transition in first and the state in second, the reverse of the parameter order,
     * because branch 2 reads first as InfiniteTransition and second as the play-time override
     * state.
     */
    constructor(
        state: MutableState<*>,
        transition: InfiniteTransition,
        ref: Ref.FloatRef,
        scope: CoroutineScope,
    ) : this(transition, state, ref, scope, 2)

    /**
     * Stores state in second and impl in third, matching branch 7, which reads second as the
     * selected-tab State and third as the lifecycle scope.
     */
    constructor(
        activity: BottomNavigationActivity,
        impl: LifecycleCoroutineScopeImpl,
        state: MutableState<*>,
        tabs: BottomNavigationActivity.Tabs,
    ) : this(activity, state, impl, tabs, 7)

    /**
     * Builds the slots for branch 4: list may be null there, and the branch adds sizes to it only
     * when it is present.
     */
    constructor(
        list: ArrayList<*>?,
        ref: Ref.IntRef,
        list1: List<*>,
        i: Int,
        result: LazyGridMeasureResult,
    ) : this(list, ref, list1, result, 4)

    /**
     * Casts are unchecked, so a classId paired with slots of other types fails with
     * ClassCastException on first use; any classId outside 0 to 11 runs the channel-read branch.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val requestTime = first as SnapshotMutableLongStateImpl
                val answeredAfterDelay = second as MutableState<Boolean>
                val onResult = third as State<Function3<Boolean, Boolean, Boolean, *>>
                val showRationale = fourth as MutableState<Boolean>
                val granted = p1 as Boolean
                // Flags the answer as late when it comes more than 200 ms after requestTime; for
                // example, a requestTime of 1000 and a current time of 1150 gives 150, so the flag
                // stays false.
                answeredAfterDelay.value = System.currentTimeMillis() - requestTime.longValue > 200L
                if (granted) {
                    // Reads the callback through the State on each call, so the most recent
                    // function is the one invoked.
                    onResult.value.invoke(answeredAfterDelay.value, showRationale.value, granted)
                } else if (!answeredAfterDelay.value) {
                    // A fast denial (200 ms or less) is treated as one shown without a prompt, so
                    // the rationale flag is set; a slow denial changes nothing.
                    showRationale.value = true
                }
                return Unit
            }
            1 -> {
                val animatable = first as Animatable<Any?, AnimationVector>
                val endState = second as AnimationState<Any?, AnimationVector>
                val block = third as Function1<Animatable<Any?, AnimationVector>, Unit>?
                val reachedBounds = fourth as Ref.BooleanRef
                val scope = p1 as AnimationScope<Any?, AnimationVector>
                // Copies the running scope's value and timing into the animatable's own state
                // before the bounds check, so the animatable reflects this frame.
                scope.updateState(animatable.internalState)
                val clamped = animatable.clampToBounds(scope.value)
                // When the frame value lies outside the bounds, the clamped value is written to
                // both states, block still sees the frame, the animation stops and reachedBounds
                // tells the caller it ended at a bound; for example, bounds 0 to 100 and a value
                // of 104 give 100.
                if (clamped != scope.value) {
                    animatable.internalState.value = clamped
                    endState.value = clamped
                    block?.invoke(animatable)
                    scope.cancelAnimation()
                    reachedBounds.element = true
                } else if (block != null) {
                    block.invoke(animatable)
                }
                return Unit
            }
            2 -> {
                val playTimeOverride = second as MutableState<State<Long>?>
                val transition = first as InfiniteTransition
                val durationScale = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTimeNanos = p1 as Long
                // An override play-time state, when set, replaces the frame clock, so the
                // transition can be driven from outside.
                val playTimeNanos = playTimeOverride.value?.value ?: frameTimeNanos
                val animations = transition._animations
                // Long.MIN_VALUE marks a transition that has not run yet; either that case or a
                // changed duration scale restarts the clock and makes every animation start again
                // on this frame.
                if (transition.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != scope.coroutineContext.durationScale
                ) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>)
                            .startOnTheNextFrame = true
                    }
                    // Remembering the scale stops the next frame from seeing a change and
                    // restarting again.
                    durationScale.element = scope.coroutineContext.durationScale
                }
                val scale = durationScale.element
                if (scale == 0.0f) {
                    // Animations are disabled: jump every animation to its target value
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val animationState =
                            content[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                        animationState.value = animationState.animation.mutableTargetValue
                        animationState.startOnTheNextFrame = true
                    }
                } else {
                    // Elapsed time is divided by the scale; for example, 2_000_000_000 minus a
                    // start of 1_000_000_000 at scale 2.0 gives 500_000_000 ns.
                    val scaledPlayTimeNanos = ((playTimeNanos - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val animationState =
                            content[index] as InfiniteTransition.TransitionAnimationState<Any?, AnimationVector>
                        if (!animationState.isFinished) {
                            transition.refreshChildNeeded = false
                            if (animationState.startOnTheNextFrame) {
                                animationState.startOnTheNextFrame = false
                                // The offset makes a freshly started animation measure its own
                                // time from zero while others keep their progress.
                                animationState.playTimeNanosOffset = scaledPlayTimeNanos
                            }
                            val animationPlayTime = scaledPlayTimeNanos - animationState.playTimeNanosOffset
                            animationState.value = animationState.animation.getValueFromNanos(animationPlayTime)
                            animationState.isFinished = animationState.animation.isFinishedFromNanos(animationPlayTime)
                        }
                        if (!animationState.isFinished) {
                            allFinished = false
                        }
                    }
                    // With no animations, allFinished stays true and the transition is marked as
                    // not running.
                    transition.isRunning = !allFinished
                }
                return Unit
            }
            3 -> {
                val previousValue = first as Ref.FloatRef
                val scrollingLogic = second as DeviceProfileWriter
                val scrollScope = third as `ScrollingLogic$nestedScrollScope$1`
                val shouldCancel = fourth as `Endpoint$$ExternalSyntheticLambda0`
                val scope = p1 as AnimationScope<Float, AnimationVector>
                // Delta is the animated value minus the last value actually dispatched.
                val delta = scope.value - previousValue.element
                // Tiny deltas are skipped without advancing previousValue, so they build up into a
                // later frame's delta instead of being lost.
                if (!isLowScrollingDelta(delta)) {
                    // The call returns the amount consumed; a remainder that is not tiny means
                    // scrolling could not take the full step, so the animation is cancelled.
                    if (!isLowScrollingDelta(delta - scrollingLogic.dispatchMouseWheelScroll(scrollScope, delta))) {
                        scope.cancelAnimation()
                        return Unit
                    }
                    previousValue.element += delta
                }
                // The predicate gets the total dispatched so far and can end the animation early.
                if (shouldCancel.invoke(previousValue.element) as Boolean) {
                    scope.cancelAnimation()
                }
                return Unit
            }
            4 -> {
                val itemSizes = first as MutableList<Int>?
                val index = second as Ref.IntRef
                val items = third as List<*>
                val result = fourth as LazyGridMeasureResult
                val handle = p1 as PrefetchHandleProvider.HandleAndRequestImpl
                val precomposeHandle = handle.precomposeHandle
                // A missing precompose handle counts as zero placeables, so 0 is recorded for that
                // item.
                val placeablesCount = precomposeHandle?.placeablesCount ?: 0
                var mainAxisSize = 0
                for (placeableIndex in 0 until placeablesCount) {
                    // The size is summed along the main axis: heights for a vertical grid, widths
                    // otherwise.
                    mainAxisSize += if (result.orientation == Orientation.Vertical) {
                        handle.getSize(placeableIndex).height
                    } else {
                        handle.getSize(placeableIndex).width
                    }
                }
                itemSizes?.add(mainAxisSize)
                // Index advances once per prefetched item but never past items.size.
                if (index.element != items.size) {
                    index.element++
                }
                return Unit
            }
            5 -> {
                val state = first as LegacyTextFieldState
                val textInputService = second as TextInputService
                val value = third as TextFieldValue
                val imeOptions = fourth as ImeOptions
                // A session starts only while the field has focus; unfocused, the branch just
                // returns the result object.
                if (state.hasFocus) {
                    val processor = state.processor
                    val onValueChange = state.onValueChange
                    val onImeActionPerformed = state.onImeActionPerformed
                    // The edit-command callback gets the ref before the session exists; the ref is
                    // filled after startInput, so commands see the session once it is set.
                    val sessionRef = Ref.ObjectRef<TextInputSession>()
                    val onEditCommand = `SimpleActor$$ExternalSyntheticLambda0`(processor, onValueChange, sessionRef, 5)
                    val platformTextInputService = textInputService.platformTextInputService
                    platformTextInputService.startInput(value, imeOptions, onEditCommand, onImeActionPerformed)
                    val session = TextInputSession(textInputService, platformTextInputService)
                    // The new session becomes the service's current one before the field state
                    // keeps it.
                    textInputService._currentInputSession.set(session)
                    sessionRef.element = session
                    state.inputSession = session
                }
                return `CoreTextFieldKt$CoreTextField$lambda$22$0$$inlined$onDispose$1`()
            }
            6 -> {
                val navigated = first as Ref.BooleanRef
                val controller = second as NavControllerImpl
                val destination = third as NavDestination
                val args = fourth as Bundle?
                val entry = p1 as NavBackStackEntry
                // The flag is raised before the entry is added, so the caller knows the callback
                // ran even if adding throws.
                navigated.element = true
                controller.addEntryToBackStack(destination, args, entry, emptyList())
                return Unit
            }
            7 -> {
                val activity = first as BottomNavigationActivity
                val lifecycleScope = third as LifecycleCoroutineScopeImpl
                val selectedTab = second as State<String>
                val tabs = fourth as BottomNavigationActivity.Tabs
                // A refresh coroutine starts only when the view model reports the selected tab as
                // invalidated; otherwise only the result object is returned.
                if (activity.bottomNavViewModel.isTabInvalidated(selectedTab.value)) {
                    lifecycleScope.launch(
                        block = `RealImageLoader$execute$2`(activity, tabs, selectedTab, null, 27)
                            as suspend CoroutineScope.() -> Unit,
                    )
                }
                return InboxOverviewScreenKtInboxOverviewScreenDispose1()
            }
            8 -> {
                val context = first as Context
                val route = second as DownloadRoute
                val owner = third as LifecycleOwner
                val callback = fourth as Function0<*>
                val file = p1 as File
                // The route's mimetype is the fallback; a non-null type from the content resolver
                // replaces it.
                var mimetype = route.mimetype
                val pathStrategy = FileProvider.getPathStrategy(
                    context,
                    context.packageName + ".ogkit.download.fileprovider",
                )
                // Canonical form resolves links and dot segments so the prefix test against the
                // roots compares real paths.
                val canonicalPath = try {
                    file.canonicalPath
                } catch (e: IOException) {
                    throw IllegalArgumentException("Failed to resolve canonical path for $file")
                }
                // Pick the configured root with the longest path that contains the file
                var root: Map.Entry<*, *>? = null
                for (candidate in pathStrategy.mRoots.entries) {
                    val candidatePath = (candidate.value as File).path
                    // Appending a slash stops a root such as /data/files from matching
                    // /data/filesX/a; for roots /data/files and /data/files/downloads, a file
                    // /data/files/downloads/a.pdf selects the longer one.
                    if (FileProvider.`_access$000`(canonicalPath).startsWith(FileProvider.`_access$000`(candidatePath) + "/") &&
                        (root == null || candidatePath.length > (root.value as File).path.length)
                    ) {
                        root = candidate
                    }
                }
                if (root == null) {
                    throw IllegalArgumentException("Failed to find configured root that contains " + canonicalPath)
                }
                val rootPath = (root.value as File).path
                // Removes the root path and its separator; for root /data/files/downloads and that
                // file, the relative path is a.pdf.
                val relativePath = if (rootPath.endsWith("/")) {
                    canonicalPath.substring(rootPath.length)
                } else {
                    canonicalPath.substring(rootPath.length + 1)
                }
                // The root name is fully encoded while slashes in the relative path stay, so root
                // name downloads and My File.pdf give downloads/My%20File.pdf.
                val encodedPath = Uri.encode(root.key as String) + "/" + Uri.encode(relativePath, "/")
                val uri = Uri.Builder().scheme("content").authority(pathStrategy.mAuthority).encodedPath(encodedPath)
                    .build()
                val type = context.contentResolver.getType(uri)
                if (type != null) {
                    mimetype = type
                }
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.setDataAndType(uri, mimetype)
                // Grants the viewer read access to the content URI
                intent.addFlags(1)
                // Opening runs in the owner's lifecycle scope, so it is cancelled with that
                // lifecycle.
                owner.lifecycleScope.launch(
                    block = DownloadScreenKtOpenFile1(context, intent, callback, uri, mimetype, null, 0)
                        as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            9 -> {
                val state = first as PagerState
                val nextPageLabel = second as String
                val scope = third as CoroutineScope
                val previousPageLabel = fourth as String
                val receiver = p1 as SemanticsPropertyReceiver
                // Exposes the pager as one row whose column count is the number of pages.
                receiver.collectionInfo = CollectionInfo(1, state.pages.size)
                // Next and previous actions are listed only when a page exists in that direction;
                // the list may be empty and is still set.
                val customActions = buildList {
                    if (state.hasNextPage()) {
                        add(CustomAccessibilityAction(nextPageLabel, GalleryPagerKtLambda9(scope, state, 0)))
                    }
                    if (state.hasPreviousPage()) {
                        add(CustomAccessibilityAction(previousPageLabel, GalleryPagerKtLambda9(scope, state, 1)))
                    }
                }
                receiver.set(SemanticsActions.CustomActions, customActions)
                // Page-left and page-right actions are always set, whatever the current page.
                val pageLeft = GalleryPagerKtLambda9(state, scope, 2)
                receiver.set(SemanticsActions.PageLeft, AccessibilityAction(null, pageLeft))
                val pageRight = GalleryPagerKtLambda9(state, scope, 3)
                receiver.set(SemanticsActions.PageRight, AccessibilityAction(null, pageRight))
                return Unit
            }
            10 -> {
                val owner = first as LifecycleOwner
                val dealer = second as TrackingDealer
                val name = third as String
                val parameters = fourth as Map<*, *>
                // The observer is added to the owner's lifecycle, and the returned object holds
                // the owner and observer for later cleanup.
                val observer = `LifecycleEffectKt$$ExternalSyntheticLambda3`(dealer, name, parameters, 2)
                owner.lifecycle.addObserver(observer)
                return `BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1`(15, owner, observer)
            }
            11 -> {
                val lifecycle = first as Lifecycle
                val state = second as MutableState<*>
                val otherState = third as MutableState<*>
                val callback = fourth as Function0<*>
                val observer = `ComponentActivity$$ExternalSyntheticLambda12`(6, state, otherState)
                // Registers an observer tied to both states; the returned object keeps the
                // callback, lifecycle and observer together.
                lifecycle.addObserver(observer)
                return `AnimatedContentKt$AnimatedContent$6$1$5$1$1$invoke$$inlined$onDispose$1`(
                    callback,
                    lifecycle,
                    observer,
                    6,
                )
            }
            else -> {
                val bytesRead = first as Ref.IntRef
                val channel: ReadableByteChannel = second as BufferedSource
                val request = third as HttpRequestData
                val callContext = fourth as CoroutineContext
                val buffer = p1 as ByteBuffer
                val read = try {
                    // The read count follows ReadableByteChannel rules, so -1 marks end of stream.
                    channel.read(buffer)
                } catch (cause: Throwable) {
                    // Prefer the job's cancellation cause over the read failure
                    val cancellation = runCatching { callContext.job.getCancellationException() }.getOrNull()
                    val failure = cancellation ?: cause
                    // A java.net timeout is rethrown as Ktor's SocketTimeoutException carrying the
                    // request; any other failure is rethrown unchanged.
                    throw if (failure is SocketTimeoutException) {
                        io.ktor.client.plugins.SocketTimeoutException(request, failure)
                    } else {
                        failure
                    }
                }
                // The count goes back to the caller through the shared IntRef, because this
                // callback returns Unit.
                bytesRead.element = read
                return Unit
            }
        }
    }
}
