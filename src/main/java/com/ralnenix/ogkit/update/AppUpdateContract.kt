package com.ralnenix.ogkit.update

import android.app.Activity
import android.net.Uri

object AppUpdateContract {

    /**
     * Contains the view information displayed on the update related components.
     * @property headerText The card header.
     * @property bodyText The text above the 'update' button.
     * @property buttonText The title of the 'update' button.
     */
    internal data class State(
        val headerText: FallbackStringResource,
        val bodyText: FallbackStringResource,
        val buttonText: FallbackStringResource,
    )

    /**
     * Inputs from the update components. The sealed type keeps handling of them exhaustive.
     */
    sealed interface Event {
        /**
         * Event triggered when the user presses the 'update' button to perform an in-app update.
         */
        data class OnPerformInAppUpdate(
            val activity: Activity,
            val requestCode: Int = RC_PERFORM_IN_APP_UPDATE,
        ) : Event

        /**
         * Event triggered when the user selects to update the app.
         */
        data object OnUpdateSelect : Event

        companion object {
            /**
             * Default request code for OnPerformInAppUpdate. The update flow's result is matched
             * by this code, so it must differ from other request codes the same activity uses.
             */
            const val RC_PERFORM_IN_APP_UPDATE = 1
        }
    }

    /**
     * One-off actions for the host to carry out, kept apart from State.
     */
    sealed interface Effect {
        /**
         * Effect called to trigger the in-app update flow to download new updates directly from
         * the app.
         */
        data object TriggerInAppUpdate : Effect

        /**
         * Effect called to launch an intent for the given [uri].
         */
        data class LaunchIntentForUri(val uri: Uri) : Effect

        /**
         * Effect called when the app requires to be restarted.
         */
        data object RestartApp : Effect
    }
}
