/*
 * Holds suspend extensions that run until their flows end or the caller is cancelled. The engine
 * helpers wait for requestsJob, then evict connection pools and shut down executors. The
 * view-model observers combine several flows into one state object and write each new value into
 * the model's state. The UI helpers animate a button, scroll a pager and show a dialog on resume.
 * A channel reader fills a buffer until it holds a minimum number of bytes or the stream ends.
 */
package io.ktor.client.engine.okhttp

import android.webkit.URLUtil
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.pager.PagerState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxRepository
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaViewModel
import de.fenmenia.nga.mybonprix.ui.SettingsViewModel
import de.fenmenia.nga.mybonprix.ui.SocialMediaViewModel
import de.fenmenia.nga.push.PushCheckoutCompletedHandler
import de.fenmenia.nga.search.SearchRepositoryImpl
import de.fenmenia.nga.ui.componentsOld.AnimatedWishlistButtonState
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.CloseToken
import io.ktor.utils.io.core.remaining
import io.ktor.utils.io.jvm.javaio.RawSourceChannel
import java.io.EOFException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import okhttp3.OkHttpClient

// Releases pooled connections and dispatcher threads once all requests have finished
internal suspend fun OkHttpEngine.closeOkHttpClients() {
    // The finally block still closes the clients if this coroutine is cancelled while joining.
    try {
        requestsJob.job.join()
    } finally {
        clientCache.closeAll()
    }
}

internal fun Map<OkHttpConfig.() -> Unit, OkHttpClient>.closeAll() {
    for (entry in this@closeAll.entries) {
        with(entry.value) {
            // Idle connections are evicted first, then the executor is shut down, so it takes no
            // new tasks but finishes those already queued.
            connectionPool.evictAll()
            thread.shutdown()
        }
    }
}

suspend fun MyFenmeniaViewModel.observeMyFenmenia() {
    // A list-based combine yields an Array<Any?>, so the positions in the casts below must match
    // the list order. Indexes 0 and 1 are never read, but combine still waits for each flow to
    // emit once before producing any state.
    combine(
        listOf(
            customerRepository.loginState,
            myFenmeniaFeatureConfig,
            customerRepository.fenmeniaLoginState,
            myFenmeniaUrlsFeatureConfigStateFlow,
            (inboxRepository as AirshipInboxRepository).unreadCount,
            myFenmeniaRepository.myFenmeniaDataFlow,
            inboxFeatureConfig,
            forYouFeatureConfig,
            engagementFeatureConfig,
        )
    ) {

        val isLoggedInToFenmenia = it[2] as Boolean
        val myFenmeniaUrlsFeatureConfig = it[3] as MyFenmeniaUrlsFeatureConfig
        val inboxUnreadCount = it[4] as Int?
        val myFenmeniaData = it[5] as MyFenmeniaData
        val inboxFeatureConfigData = it[6] as InboxFeatureConfig?
        val forYouFeatureConfigData = it[7] as ForYouFeatureConfig
        val engagementFeatureConfigData = it[8] as EngagementFeatureConfig

        // When logged out, every account menu flag is turned off. When logged in but not
        // subscribed, only the newsletter entry is hidden.
        val data = if (isLoggedInToFenmenia) {
            if (myFenmeniaData.isNewsletterSubscribed) {
                myFenmeniaData.menuData
            } else {
                myFenmeniaData.menuData.copy(isNewsletterEnabled = false)
            }
        } else {
            myFenmeniaData.menuData.copy(
                isVIPEnabled = false,
                isOrdersEnabled = false,
                isEditProfileEnabled = false,
                isEditClubCardEnabled = false,
                isAddressBookEnabled = false,
                isShared = false,
                isBonusPageEnabled = false,
                isPrivacySettings = false,
                isTermsAndConditions = false,
                isNewsletterEnabled = false,
            )
        }
        // The whatsApp link is kept only for logged-in users.
        val socialMediaUrls = myFenmeniaUrlsFeatureConfig.copy(
            whatsApp = if (isLoggedInToFenmenia) myFenmeniaUrlsFeatureConfig.whatsApp else null
        )
        // A null config gives false. For example, with inbox=false, ssp=true and logged in, the
        // result is true and the unread count is shown; otherwise the count becomes null.
        val inboxEnabled = inboxFeatureConfigData.let { inboxFeatureConfig ->
            (inboxFeatureConfig?.inbox == true || inboxFeatureConfig?.ssp == true) && isLoggedInToFenmenia
        }
        MyFenmeniaViewState.DataContent(
            menuItemsData = data,
            waStoryId = myFenmeniaData.socialMediaConfigs.wasteStoryId,
            numberOfUnreadNotifications = if (inboxEnabled) inboxUnreadCount else null,
            isLoggedIn = isLoggedInToFenmenia,
            isPersonalizedNewsletterItemEnabled = forYouFeatureConfigData.isForYouEnabled,
            socialMediaItems = socialMediaUrls,
            isLoyaltyFragmentVisible = engagementFeatureConfigData.isLoyaltyFragmentVisible,
        )
    }
        .collect { viewState -> _viewState.value = viewState }
}

suspend fun SettingsViewModel.observeSettings() {
    // Uses the same positional casting as above, with tenant at 0, the URLs config at 1 and login
    // state at 2.
    combine(listOf(tenantRepository.tenantFlow, myFenmeniaUrlsFeatureConfigStateFlow, customerRepository.loginState)) {
        val tenant = it[0] as Tenant
        val myFenmeniaUrlsFeatureConfig = it[1] as MyFenmeniaUrlsFeatureConfig
        val loginState = it[2] as Boolean

        // A null or empty license list both yield false.
        val showCopyrights = myFenmeniaUrlsFeatureConfig.openSourceLicenses?.isNotEmpty() == true
        when (tenant) {
            Tenant.ElternHaus -> {
                SettingsViewState.ElternHausMenuViewState(
                    showCopyright = showCopyrights,
                )
            }

            Tenant.Fenmenia, Tenant.Unknown -> {
                val showCopyright = showCopyrights || !loginState

                SettingsViewState.BpxMenuViewState(
                    showCopyright = showCopyright
                )
            }
        }
    }
        .collect { viewState -> _viewState.value = viewState }
}

internal suspend fun SocialMediaViewModel.collectSocialMediaUrls() {
    myFenmeniaUrlsFeatureConfig.collect { config ->
        _uiState.update { state ->
            state.copy(
                isShowCareOfOptionVisible = config.kundencenterCollection?.let { URLUtil.isValidUrl(it) } == true,
                isShowStoreFinderOptionVisible = config.storeFinderUrl?.let { URLUtil.isValidUrl(it) } == true,
            )
        }
    }
}

internal suspend fun PushCheckoutCompletedHandler.openCheckoutCompletedPushOptIn() {
    // Waits 300 ms before opening the opt-in screen.
    delay(300)


    pushNavigator.openCheckoutCompletedPushOptIn()
}

internal suspend fun SearchRepositoryImpl.updateSearchData() {
    // Replaces all stored preferences with an empty set.
    localDataSource.dataStore.updateData { preferences ->
        preferences.toMutablePreferences().apply { clear() }
    }
}

internal suspend fun AnimatedWishlistButtonState.animateWishlistButton() {
    val animationSpec = TweenSpec<Float>(durationMillis = 300, delay = 50, easing = LinearOutSlowInEasing)

    // drop(1) skips the value present at start, so only later changes animate. collectLatest
    // cancels a running animation when a newer value arrives.
    wishlistFlow
        .drop(1)
        .distinctUntilChanged()
        .collectLatest { scale.animateTo(targetValue = 1f, animationSpec = animationSpec) }
}

internal suspend fun PagerState.scrollPagerToFirst() {
    animateScrollToPage(0)
}

internal suspend fun FragmentActivity.repeatActivityOnResumed(){
    // The block restarts on every resume and is cancelled when the activity falls below RESUMED,
    // so the dialog can appear again on each resume.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // Offers the system settings while notifications stay permanently declined
        if (PermissionsUtils.isNotificationPermissionPermanentlyDeclined(this@repeatActivityOnResumed)) {
            AlertDialog.Builder(this@repeatActivityOnResumed)
                .setMessage(
                    getString(R.string.permissions_notifications_dialog_settings_message)
                )
                .setPositiveButton(R.string.permissions_notifications_dialog_permission_proceed) { _, _ ->
                    PermissionsUtils.openSystemNotificationSettings(this@repeatActivityOnResumed)
                }
                .setNegativeButton(R.string.permissions_notifications_dialog_permission_cancel) { _, _ -> }
                .setCancelable(false)
                .show()
        }

    }
}

internal suspend fun WishlistViewModel.observeWishlist() {
    // An emission from either flow rewrites both fields together.
    combine(customerRepository.badges, customerRepository.loginState) { badges, loginState ->
        badges.wishlistCounter to loginState
    }.collect { (wishlistCounter, isLoggedIn) ->
        _uiState.update { state -> state.copy(wishlistCounter = wishlistCounter, isLoggedIn = isLoggedIn) }
    }
}
/**
 * Suspends until at least one byte is available or the channel closes, and returns awaitContent's
 * result.
 */
internal suspend fun ByteReadChannel.awaitChannelContent(): Boolean {
    return awaitContent(1)
}

internal suspend fun RawSourceChannel.readChannelUntilClosed(min: Int) {
    var disconnectedGracefully = false
    // Keeps reading until the buffer holds min bytes. For example, with min=4 and 1 byte buffered,
    // it reads again.
    while (buffer.remaining < min) {
        val read = try {
                source.readAtMostTo(buffer, Long.MAX_VALUE)
            } catch (error: EOFException) {
                disconnectedGracefully = true
                break
            }
        if (read == -1L) {
            disconnectedGracefully = true
            break
        }
    }

    // Closing happens only on end of stream. If min bytes arrive first, the source and job stay
    // open. A CloseToken with a null cause marks the channel closed without an error.
    if (disconnectedGracefully) {
        source.close()
        job.complete()
        closedToken = CloseToken(null)
    }
}

/**
 * Collects every value and discards it, suspending until the flow completes.
 */
internal suspend fun <T> Flow<T>.collectFlow() {
    collect()
}
