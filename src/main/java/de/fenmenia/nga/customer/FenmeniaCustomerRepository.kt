/*
 * Publishes login and badge state as shared flows that refetch from the datasource whenever the
 * refresh trigger emits, a timestamp is bumped, or the webview login status changes. Badges also
 * refetch on every login-state emission, so a login change drives a badge reload. Each pipeline
 * debounces its inputs, runs only while the process is resumed, and uses flatMapLatest so a newer
 * trigger cancels a running request. Failed fetches emit a fallback value and retry with backoff
 * that waits for the network when offline.
 */
package de.fenmenia.nga.customer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.NetworkStateRepository
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.customer.BadgesState
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withTimeoutOrNull

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class FenmeniaCustomerRepository(
    private val customerRetrofitDatasource: CustomerRetrofitDatasource,
    private val networkStateRepository: NetworkStateRepository,
    private val refreshTrigger: Flow<*>,
    private val applicationScope: CoroutineScope,
    private val trackingDealer: TrackingDealer,
) : CustomerRepository {
    /**
     * Seeded with the current time so the combine below has a first value and can emit without an
     * explicit update.
     */
    private val lastBadgesUpdatedStateFlow = MutableStateFlow(System.currentTimeMillis())
    private val lastLoginUpdatedStateFlow = MutableStateFlow(System.currentTimeMillis())
    /**
     * A MutableStateFlow ignores assignments equal to its current value, so repeating the same
     * status does not retrigger the login fetch.
     */
    private val lastWebviewLoginState = MutableStateFlow(0)

    /**
     * Combine only emits once every source has emitted, so no login fetch happens until
     * refreshTrigger has emitted at least once.
     */
    val fenmeniaLoginState: SharedFlow<Either<CustomerLoginResource?>> = lastWebviewLoginState
        .distinctUntilChanged { old, new -> old == new }
        .combine(refreshTrigger) { _, _ -> }
        .combine(lastLoginUpdatedStateFlow) { _, _ -> }
        .debounce(500)
        .flowWithLifecycle(
            ProcessLifecycleOwner.get().lifecycle,
            Lifecycle.State.RESUMED,
        )
        .flatMapLatest {
            // On failure this yields Either.Error values from the retry helper instead of ending
            // the shared flow.
            flow<Either<CustomerLoginResource?>> {
                emit(Either.Success(customerRetrofitDatasource.getCustomer()))
            }.retryWithNetworkErrorHandling { Either.Error(it) }
        }
        .shareIn(applicationScope, SharingStarted.Lazily, replay = 1)

    /**
     * SharingStarted.Lazily starts collecting on the first subscriber and then never stops; replay
     * 1 hands new subscribers the last state.
     */
    override val loginState: SharedFlow<LoginState> = fenmeniaLoginState
        .map { wrapLoginStatus(it).toLoginState() }
        .shareIn(applicationScope, SharingStarted.Lazily, replay = 1)

    /** Whether a customer is logged in, as the login state says. */
    val isLoggedIn: Flow<Boolean> = loginState.map { it is LoginState.LoggedIn }

    override val badges: SharedFlow<BadgesState> = lastBadgesUpdatedStateFlow
        .combine(refreshTrigger) { _, _ -> }
        .combine(loginState) { _, _ -> }
        .debounce(250)
        .flowWithLifecycle(
            ProcessLifecycleOwner.get().lifecycle,
            Lifecycle.State.RESUMED,
        )
        .flatMapLatest {
            flow<CustomerBadgesResource> {
                // A null badges response becomes an empty resource, so the state still emits.
                emit(customerRetrofitDatasource.getBadgesResource() ?: CustomerBadgesResource())
            }.retryWithNetworkErrorHandling { CustomerBadgesResource() }
        }
        .map { resource -> BadgesState(resource.lineItemCount, resource.wishlistItemCount) }
        .shareIn(applicationScope, SharingStarted.Lazily, replay = 1)

    override fun updateBadges() {
        lastBadgesUpdatedStateFlow.value = System.currentTimeMillis()
    }

    fun updateLogin() {
        lastLoginUpdatedStateFlow.value = System.currentTimeMillis()
    }
    /**
     * Example: statuses -1 then -1 leave the state flow unchanged, so the timestamp bump is what
     * forces a new login fetch.
     */
    fun updateLoginStatus(status: Int) {
        val previousWebviewStatus = lastWebviewLoginState.value
        lastWebviewLoginState.value = status
        if (status == -1 && previousWebviewStatus == -1) {
            /** do the login update only if the last event was a login false and the new one is, too */
            updateLogin()
        }
    }
    /**
     * One-shot fetch with no retry, for callers that need a single answer outside the flows.
     */
    suspend fun getCustomerSync(): Either<CustomerLoginResource?> {
        return try {
            Either.Success(customerRetrofitDatasource.getCustomer())
        } catch (t: Throwable) {
            Either.Error(t.toOGKitError())
        }
    }

    // Helper func to emit (forward) an error and wait for network reconnection if needed
    // between retries
    private fun <T> Flow<T>.retryWithNetworkErrorHandling(default: (OGKitError) -> T): Flow<T> =
        retryWhen { cause, attempt ->
            emit(default(cause.toOGKitError()))
            // Backoff grows by one second per attempt and is capped at ten seconds: attempt 0
            // waits 1000 ms, attempt 4 waits 5000 ms, attempt 9 waits 10000 ms.
            if (networkStateRepository.isNetworkConnected()) {
                // Wait some time while the connection is established
                delay(minOf((attempt + 1) * 1000, 10000L))
            } else {
                // Wait until the network is established, at most 10 seconds
                val networkReconnected = withTimeoutOrNull(10.toDuration(DurationUnit.SECONDS)) {
                    networkStateRepository.waitForNetworkReconnect()
                }
                // A timeout makes the result null, and a reconnect gives true; in both cases the
                // retry starts at once, and only an explicit false adds the backoff.
                if (networkReconnected == false) {
                    // Wait some time before the next attempt
                    delay(minOf((attempt + 1) * 1000, 10000L))
                }
            }
            // Attempts 0 to 9 retry. After the eleventh failure the error passes to catch, which
            // emits the default again and ends the flow.
            attempt < 10
        }.catch { emit(default(it.toOGKitError())) }

    /**
     * On error, only an HttpError supplies a status code (for example 401). Any other error gives
     * a null errorCode.
     */
    private fun wrapLoginStatus(it: Either<CustomerLoginResource?>) = when (it) {
        is Either.Success -> LoginStatus.LoggedIn(true, it.value)
        is Either.Error -> LoginStatus.LoggedIn(false, errorCode = (it.value as? OGKitError.NetworkException.HttpError)?.statusCode)
    }
}
