/*
 * Downloads the target of a URL when it is a file and tells the screen what to do next through
 * effects and a loading state. Construction starts the first attempt, and downloadFile can be
 * called again to retry. The result is kept in the state as Loaded. When the view model is
 * cleared, onCleared reads that stored result, and if the URL proved not to be a file, it
 * navigates to the URL again with a flag that skips download handling.
 */
package com.ralnenix.ogkit.download.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.EitherScope.Companion.bind
import com.ralnenix.ogkit.base.resilience.either
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

internal class DownloadViewModel(
    private val downloadRepository: DownloadRepository,
    private val navigator: Navigator,
    private val url: String,
    private val mimetype: String?,
    private val isExplicitDownload: Boolean,
) : BaseViewModel<LoadingState, DownloadContract.Effect>(
    initialState = LoadingState.Loading
) {

    private var downloadJob: Job? = null

    init {
        downloadFile()
    }

    fun downloadFile() {
        // Cancelling the earlier job on a retry stops an older attempt from later overwriting the
        // state or firing a second effect.
        downloadJob?.cancel()
        updateState { LoadingState.Loading }
        downloadJob = viewModelScope.launch {
            val result = either {
                // An explicit download skips the file check. A failing bind ends the either block
                // early with Error.
                val isFile = isExplicitDownload || downloadRepository.isActuallyAFile(url).bind()
                if (isFile) {
                    downloadRepository.downloadFile(url, mimetype).bind()
                } else {
                    // Null means the URL is not a file. It becomes GoBack below and triggers the
                    // navigation in onCleared.
                    null
                }
            }

            if (result is Either.Error) {
                Timber.e(result.value.throwable)
            }

            if (result is Either.Success) {
                // A downloaded File gives OpenFile(file), and a null value gives GoBack. Errors
                // fire no effect.
                triggerEffect(result.value?.let(DownloadContract.Effect::OpenFile) ?: DownloadContract.Effect.GoBack)
            }

            updateState { LoadingState.Loaded(result) }
        }
    }

    override fun onCleared() {
        // The URL was not a file: hand it back to the navigator without download handling.
        val success = (state.value as? LoadingState.Loaded<*>)?.value as? Either.Success<*>
        // Only a Success holding null navigates. Loading, Error or a downloaded file leave
        // navigation alone.
        if (success != null && success.value == null) {
            navigator.navigate(url, queryParams = mapOf("download_ignore" to "true"))
        }
    }
}
