/*
 * Holds unrelated one-argument functions in one class: classId selects a branch, and first, second
 * and third carry the captured values that branch casts to its own types. Branches 0 and 4 launch
 * a coroutine that opens a URL through a view model. The others update video state, run a SQL
 * statement, apply a prepare result to an automation schedule, rebuild settings state, show a
 * toast, fill a lazy grid, set up a GET request, resolve header values or write a buffer to a
 * channel. The secondary constructor fixes classId to 9, and any unlisted classId falls to the
 * channel-writing branch.
 */
package de.fenmenia.nga.banderole.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.sqlite.SQLiteConnection

import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.customer.LoginState
import com.urbanairship.UALog
import com.urbanairship.android.layout.environment.State
import com.urbanairship.android.layout.model.VideoController
import com.urbanairship.automation.engine.AutomationEngine
import com.urbanairship.automation.engine.AutomationScheduleData
import com.urbanairship.automation.engine.AutomationScheduleState
import com.urbanairship.automation.engine.SchedulePrepareResult

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.foryou.ui.ForYouViewModel
import de.fenmenia.nga.mybonprix.ui.SettingsContract
import de.fenmenia.nga.videofeed.ui.VideoFeedContract
import de.fenmenia.nga.videofeed.ui.VideoFeedView
import de.fenmenia.nga.videofeed.ui.VideoFeedViewFooter
import de.fenmenia.nga.videofeed.ui.VideofeedKtExternalSyntheticLambda5
import de.fenmenia.shoppingappkit.base.banderole._BanderoleApiImpl

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.network.util.Timeout

import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BanderoleKtExternalSyntheticLambda8(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int,
) : Function1<Any?, Any?> {

    /**
     * Fixes classId to 9, the header-lookup branch.
     */
    constructor(
        content: OutgoingContent,
        userAgentProvider: Function1<String, String?>,
        headerValuesProvider: Function1<String, List<String>?>,
    ) : this(content, userAgentProvider, headerValuesProvider, 9)

    /**
     * Branches that only cause side effects return Unit; the others return the new or updated
     * value.
     */
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val url = p1 as String
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val model = third as BanderoleViewModel
                // launch returns at once, so invoke returns Unit before openUrl has run inside the
                // scope.
                scope.launch {
                    model.openUrl(sheetState, url)
                }
                return Unit
            }
            1 -> {
                val state = p1 as State.Video
                val controller = first as VideoController
                val updateState = second as Function1<State.Video.VideoMediaState, State.Video.VideoMediaState>
                val infoChanged = third as Function1<State.Video, State.Video>
                val videos = state.videos
                // A non-null videoScope limits which keys are updated; otherwise every key is. For
                // example, videos {a, b} with videoScope [b, c] updates only b, and c is skipped
                // because it is not in the map.
                val keys = controller.videoScope ?: videos.keys.toList()
                // toMutableMap returns a new map, so the incoming state's videos are left
                // unchanged and only the copy passed to infoChanged carries the updates.
                val newVideos = videos.toMutableMap()
                for (key in keys) {
                    val videoState = newVideos[key] ?: continue
                    newVideos[key] = updateState(videoState)
                }
                return infoChanged(state.copy(videos = newVideos))
            }
            2 -> {
                val whereClause = p1 as SQLiteConnection
                val query = first as String
                val condition = second as String
                val selection = third as Set<String>
                // Index 1 takes condition and the set elements follow in iteration order from
                // index 2, so a three-element set binds indexes 2, 3 and 4. The statement is
                // stepped once, and it is closed in finally even if binding or stepping throws.
                val statement = whereClause.prepare(query)
                try {
                    statement.bindText(1, condition)
                    var index = 2
                    for (placeholder in selection) {
                        statement.bindText(index++, placeholder)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            3 -> {
                val state = p1 as AutomationScheduleData
                val preparedResult = first as SchedulePrepareResult
                val id = second as AutomationEngine
                val schedule = third as AutomationScheduleData
                val clock = id.clock
                val states = listOf(AutomationScheduleState.TRIGGERED)
                // Only a TRIGGERED schedule accepts the result; a schedule in any other state is
                // logged and returned as is.
                if (!state.isInState(states)) {
                    UALog.v { "Applying prepare result to schedule in an invalid state: ${schedule.scheduleId}, state: ${schedule.state}" }
                    return state
                }
                when (preparedResult) {
                    is SchedulePrepareResult.Prepared -> {
                        val preparedSchedule = preparedResult.schedule
                        val scheduleInfo = preparedSchedule.info
                        val currentTime = clock.currentTimeMillis()
                        val states2 = listOf(AutomationScheduleState.TRIGGERED)
                        if (state.isInState(states2)) {
                            // An over-limit or expired schedule is finished instead of being
                            // marked PREPARED, and both outcomes are stamped with the same
                            // currentTime.
                            if (state.isOverLimit || state.isExpired(currentTime)) {
                                state.finished(currentTime)
                            } else {
                                state.preparedScheduleInfo = scheduleInfo
                                state.setState(AutomationScheduleState.PREPARED, currentTime)
                            }
                        }
                    }
                    SchedulePrepareResult.Penalize -> {
                        // Penalize passes true and Skip passes false to prepareCancelled; any
                        // other result leaves the schedule unchanged.
                        state.prepareCancelled(true, clock.currentTimeMillis())
                    }
                    SchedulePrepareResult.Skip -> {
                        state.prepareCancelled(false, clock.currentTimeMillis())
                    }
                    else -> {}
                }
                return state
            }
            4 -> {
                val url = p1 as String
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                val model = third as ForYouViewModel
                scope.launch {
                    model.openUrl(sheetState, url)
                }
                return Unit
            }
            5 -> {
                val app = p1 as SettingsContract.State
                val tenant = first as Tenant
                val urlsFeatureConfig = second as MyFenmeniaUrlsFeatureConfig
                val loginState = third as LoginState
                // Account deletion is shown only when its URL is non-empty and the user is
                // LoggedIn. For example, a non-empty URL while logged out gives false, while the
                // privacy center depends only on its own URL.
                return app.copy(
                    tenant = tenant,
                    isPrivacyCenterVisible = urlsFeatureConfig.privacyCenter.isNotEmpty(),
                    isAccountDeletionVisible = (urlsFeatureConfig.accountDeletion.isNotEmpty()) && (loginState is LoginState.LoggedIn),
                )
            }
            6 -> {
                val effectScope = p1 as DisposableEffectScope
                val context = first as Context
                val initialNumberOfClicksForRecomposition = (second as Ref.IntRef).element
                val counter = third as MutableIntState
                // The IntRef and the counter are read when the effect runs; an initial count of 5
                // with counter 3 gives "2 clicks left".
                val message = "${initialNumberOfClicksForRecomposition - counter.intValue} clicks left"
                val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast.show()
                // Cancelling in onDispose removes the toast when the effect leaves the composition
                // or runs again.
                return effectScope.onDispose { toast.cancel() }
            }
            7 -> {
                val it = p1 as LazyGridScope
                val body = first as ArrayList<Any?>
                val onClick = second as VideoFeedContract.State
                val videosChanged = third as Function1<Any?, Unit>
                // Full-width header followed by one cell per entry
                it.item(span = { GridItemSpan(maxLineSpan) }) {
                    VideoFeedView(onClick, body, videosChanged)
                }
                it.items(body) { video ->
                    VideoFeedViewFooter(video, onClick, videosChanged)
                }
                return Unit
            }
            8 -> {
                val httpRequestBuilder = p1 as HttpRequestBuilder
                val scheme = first as _BanderoleApiImpl
                val host: String? = second as String?
                val port: String? = third as String?
                httpRequestBuilder.method = HttpMethod.Companion.parse("GET")
                val url = httpRequestBuilder.url
                VideofeedKtExternalSyntheticLambda5(scheme, host, port, httpRequestBuilder, 2).invoke(url, url)
                // append adds the header alongside any value already present rather than replacing
                // it.
                httpRequestBuilder.headers.append("API-Version", "2.0")
                return Unit
            }
            9 -> {
                val header = p1 as String
                val content = first as OutgoingContent
                val userAgentProvider = second as Function1<String, String?>
                val headerValuesProvider = third as Function1<String, List<String>?>
                // User-Agent falls back from the content headers to the provider and then to
                // "ktor-client". Content-Type and Content-Length give "" when unknown. Any other
                // header joins all its values with ";", so ["a", "b"] becomes "a;b", and no values
                // gives "".
                return when (header) {
                    "User-Agent" -> content.headers["User-Agent"]
                        ?: userAgentProvider("User-Agent")
                        ?: "ktor-client"
                    "Content-Type" -> content.contentType?.toString() ?: ""
                    "Content-Length" -> content.contentLength?.toString() ?: ""
                    else -> (content.headers.getAll(header) ?: headerValuesProvider(header) ?: emptyList())
                        .joinToString(";")
                }
            }
            else -> {
                val timeout = first as Timeout?
                val written = second as Ref.IntRef
                val channel = third as WritableByteChannel
                val buffer = p1 as ByteBuffer
                // The inner loop stops early when a write returns 0, and the outer loop keeps
                // retrying until the buffer is drained. written holds the last write count and is
                // shared with the caller through the IntRef.
                while (buffer.hasRemaining()) {
                    if (timeout == null) {
                        do {
                            written.element = channel.write(buffer)
                        } while (buffer.hasRemaining() && written.element > 0)
                        continue
                    }
                    // Each burst of writes runs between timeout.start and timeout.stop, and stop
                    // sits in finally so it runs even when a write throws.
                    timeout.start()
                    try {
                        do {
                            written.element = channel.write(buffer)
                        } while (buffer.hasRemaining() && written.element > 0)
                    } finally {
                        timeout.stop()
                    }
                }
                return Unit
            }
        }
    }
}
