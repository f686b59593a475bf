/*
 * Drives the update screen. The header, body and button texts start from bundled string resources
 * and are replaced by localized feature-config texts as configs arrive. Update info from the
 * in-app repository becomes a TriggerInAppUpdate effect, and the UI answers it with
 * OnPerformInAppUpdate, which starts an immediate update flow. OnUpdateSelect instead opens the
 * configured external URL.
 */
package com.ralnenix.ogkit.update

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.install.model.AppUpdateType
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.update.AppUpdateContract.Effect
import com.ralnenix.ogkit.update.AppUpdateContract.Event
import com.ralnenix.ogkit.update.AppUpdateContract.State
import com.ralnenix.ogkit.update.inapp.InAppUpdateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import pl.fenmenia.R
import timber.log.Timber

internal class AppUpdateViewModel(
    private val inAppUpdateRepository: InAppUpdateRepository,
    private val featureConfig: Flow<AppUpdateFeatureConfiguration>,
    private val l10n: OGL10n,
) : BaseViewModel<State, Effect>(INITIAL_STATE) {

    companion object {

        /**
         * Used until the first config arrives; no field has a string, so getText shows each
         * resource.
         */
        private val INITIAL_STATE = State(
            headerText = FallbackStringResource(stringRes = R.string.appUpdate_title),
            bodyText = FallbackStringResource(stringRes = R.string.appUpdate_text_android),
            buttonText = FallbackStringResource(stringRes = R.string.appUpdate_buttonUpdate_android)
        )
    }

    init {
        // Null values are filtered out, so clearing the info in OnPerformInAppUpdate does not emit
        // a second effect.
        viewModelScope.launch {
            // Ask the UI to start the in-app update once update info is available
            inAppUpdateRepository.appUpdateInfo
                .filter { it != null }
                .collect { triggerEffect(Effect.TriggerInAppUpdate) }
        }
        viewModelScope.launch {
            inAppUpdateRepository.initialize()
        }
        observe {
            featureConfig.collect(::applyFeatureConfig)
        }
    }

    /**
     * A config text that is null stays null here. For example, a null headlineText gives
     * FallbackStringResource(null, appUpdate_title), which getText renders from the resource. A
     * resolved text that is blank falls back the same way.
     */
    private fun applyFeatureConfig(config: AppUpdateFeatureConfiguration) {
        updateState {
            copy(
                headerText = FallbackStringResource(config.headlineText?.let { l10n.resolve(it) }, R.string.appUpdate_title),
                bodyText = FallbackStringResource(config.bodyText?.let { l10n.resolve(it) }, R.string.appUpdate_text_android),
                buttonText = FallbackStringResource(config.actionText?.let { l10n.resolve(it) }, R.string.appUpdate_buttonUpdate_android),
            )
        }
    }

    fun onEvent(event: Event) {
        when (event) {
            is Event.OnUpdateSelect -> viewModelScope.launch {
                // Takes only the config value current at the time of the event.
                triggerEffect(Effect.LaunchIntentForUri(Uri.parse(featureConfig.first().externalTargetUrl)))
            }
            is Event.OnPerformInAppUpdate -> {
                val activity = event.activity
                val currentAppUpdateInfo = inAppUpdateRepository.appUpdateInfo

                val appUpdateInfo = currentAppUpdateInfo.value
                if (appUpdateInfo == null) {
                    Timber.w("Trying to launch in-app update without corresponding AppUpdateInfo")
                    return
                }
                // The info is cleared before launching, so a repeated event finds null and returns
                // instead of starting a second flow with the same info. It stays cleared even if
                // the launch below throws.
                currentAppUpdateInfo.value = null

                try {
                    // The event's request code identifies the in-app update result
                    inAppUpdateRepository.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        event.requestCode,
                    )
                } catch (t: Throwable) {
                    // Any throwable is only logged; no effect or state change reports it.
                    Timber.e(t, "Failed to start in-app update flow")
                }
            }
        }
    }

}
