/*
 * Turns the route's app-link parameter into the page URL and publishes it as screen state. On
 * init, one coroutine writes every URL from a replaying shared flow as a loaded success, while
 * another parses the route and either writes a loaded error or emits the URL onto that flow. The
 * feature config is shared eagerly and holds a default config until the upstream flow emits.
 */
package de.fenmenia.nga.brame.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.OGKitError
import com.ralnenix.ogkit.base.resilience.fold
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.brame.BrameFeatureConfig
import de.fenmenia.nga.brame.BrameRoute
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class BrameViewModel(
    val brameRoute: BrameRoute,
    featureConfigFlow: Flow<BrameFeatureConfig>,
    private val fenmeniaCustomerRepository: FenmeniaCustomerRepository,
    private val navigator: Navigator
) : BaseViewModel<BrameContract.State, Nothing>(BrameContract.State(LoadingState.Loading)) {

    val featureConfig: StateFlow<BrameFeatureConfig> =
        featureConfigFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = BrameFeatureConfig()
        )

    /**
     * Replay of one keeps the emitted URL, so it still reaches the collector if parsing emits
     * before collection has begun.
     */
    private val sharedUrlFlow = MutableSharedFlow<String>(replay = 1)

    init {
        viewModelScope.launch {
            sharedUrlFlow.collect {
                updateState { copy(url = LoadingState.Loaded(Either.Success(it))) }
            }
        }

        viewModelScope.launch {
            // Both parse failures end as a loaded error; only a success goes through
            // sharedUrlFlow.
            parseUrl(brameRoute.url).fold({
                updateState { copy(url = LoadingState.Loaded(Either.Error(it))) }
            }, {
                sharedUrlFlow.emit(it)
            })
        }
    }

    // Expects an app link parameter of the form "<path>/<brameId>".
    private suspend fun parseUrl(url: String?): Either<String> {
        // With limit 2 only the first slash splits: "shop/abc/def" gives path "shop" and brameId
        // "abc/def", while "shop" alone or null fails the check below.
        val parts = url?.split("/", limit = 2)

        if (parts == null || parts.size != 2) {
            return Either.Error(
                OGKitError.UnexpectedException(
                    IllegalStateException("Invalid applink parameter: $url"),
                    100
                )
            )
        }

        val path = parts[0]
        val brameId = parts[1]

        // The lookup gets at most two seconds; on timeout withTimeoutOrNull yields null, which is
        // reported as a missing host.
        val host =
            withTimeoutOrNull(2.seconds) {
                fenmeniaCustomerRepository.getBrameHostByPath(path)
            }

        if (host == null) {
            return Either.Error(
                OGKitError.UnexpectedException(
                    IllegalStateException("Brame host not found"),
                    101
                )
            )
        }

        return Either.Success(
            value = "$host$brameId/?userId="
        )
    }
}
