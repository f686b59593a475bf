/*
 * Drives the screen for one inbox message. On creation it loads the detail off the main thread,
 * tracks a view, marks the message read and publishes title, message state and a one-shot go-back
 * signal as state flows. The message state moves from Loading to Partial success or Loaded error,
 * and hideLoading later promotes Partial to Loaded. Deleting and link clicks go through the
 * repository and navigator, and each is tracked with the message id.
 */
package com.ralnenix.ogkit.inbox.ui

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import de.fenmenia.nga.landmark.filterNotNullValues

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.number

import timber.log.Timber

class InboxMessageViewModel(
    private val messageId: String,
    private val deepLink: String?,
    private val inboxRepository: InboxRepository,
    private val navigator: Navigator,
    private val trackingDealer: TrackingDealer,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
    private val l10n: OGL10n,
) : ViewModel() {
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    /**
     * Empty until a message loads, and stays empty when the message is not found.
     */
    private val _title = MutableStateFlow("")

    // The initial event is already consumed so observers don't navigate back right away.
    private val _goBack = MutableStateFlow(Event(Unit).apply { getContentOrNullIfEventHasBeenHandled() })
    /**
     * Starts as Loading; only loadMessage, showError and hideLoading replace it.
     */
    private val _message = MutableStateFlow<LoadingState>(LoadingState.Loading)

    val title = _title.asStateFlow()
    val goBack = _goBack.asStateFlow()
    val message = _message.asStateFlow()

    init {
        loadMessage()
    }

    /**
     * Navigates with the uri as a string, then tracks the click under the constructor's messageId
     * rather than anything parsed from the uri.
     */
    fun navigateTo(uri: Uri) {
        navigator.navigate(uri.toString())
        trackingDealer.trackEvent(
            ClickEvent(
                target = "inbox_message_click",
                additionalParams = mapOf("message_id" to messageId)
            )
        )
    }

    /**
     * Overwrites any current state, including an already shown message, with a Loaded error
     * carrying code 0.
     */
    fun showError() {
        _message.value = LoadingState.Loaded(
            Either.Error(
                OGKitError.UnexpectedException(
                    IllegalStateException("Can't load Message"),
                    0,
                )
            )
        )
    }

    fun deleteMessage() {
        inboxRepository.deleteMessage(setOf(messageId))
        accessibilityAnnouncer.announceForAccessibility(l10n.getString("inbox.message.deleted.accessibility"))
        // A fresh, unhandled Event replaces the pre-consumed initial one, so observers of goBack
        // now receive content and leave the screen.
        _goBack.value = Event(Unit)
        trackingDealer.trackEvent(
            ClickEvent(
                target = "inbox_message_delete",
                additionalParams = mapOf("message_id" to messageId)
            )
        )
    }

    internal fun loadMessage() {
        viewModelScope.launch {
            // The repository reads, tracking and state updates all run on the default dispatcher;
            // MutableStateFlow values may be set from any thread.
            withContext(defaultDispatcher) {
                val messageDetail = inboxRepository.getMessageDetail(messageId)
                if (messageDetail != null) {
                    val message = messageDetail.message
                    // Tracking happens before markMessageAsRead, so unread reflects the state when
                    // the message was opened. The date is written day.month.year with two-digit
                    // padding, so 5 March 2024 becomes 05.03.2024.
                    trackingDealer.trackEvent(
                        ViewEvent(
                            view = "inbox_message",
                            additionalParams = mapOf(
                                "message_id" to message.id,
                                "unread" to (!message.isRead).toString(),
                                "date" to message.date.date.run { "${dayOfMonth.toString().padStart(2, '0')}.${month.number.toString().padStart(2, '0')}.$year" },
                                "native" to "false",
                                "deeplinkUrl" to deepLink,
                                "tracking_id" to message.trackingId
                            ).filterNotNullValues(),
                        )
                    )
                    _title.value = message.title
                    inboxRepository.markMessageAsRead(setOf(message.id))
                    // Uses Partial rather than Loaded so that hideLoading can promote it later.
                    _message.value =
                        LoadingState.Partial(Either.Success(InboxMessageState(messageDetail)))
                } else {
                    // A missing message yields a Loaded error, which hideLoading leaves untouched.
                    _message.value = LoadingState.Loaded(
                        Either.Error(
                            OGKitError.UnexpectedException(
                                IllegalArgumentException("Message not found"),
                                0,
                            )
                        )
                    )
                    Timber.w("Message with id $messageId not found")
                }
            }
        }
    }

    /**
     * Does nothing unless the state is Partial; then the same Either is rewrapped, so
     * Partial(Success(state)) becomes Loaded(Success(state)).
     */
    fun hideLoading() {
        (_message.value as? LoadingState.Partial<*>)?.let { partialLoadingState ->
            _message.value = LoadingState.Loaded(partialLoadingState.value)
        }
    }
}
