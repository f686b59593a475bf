package de.fenmenia.nga.mybonprix.ui

import com.ralnenix.ogkit.base.tenant.Tenant

class SettingsContract {

    /**
     * Everything the settings screen renders; tenant is null when none is set, and each flag
     * decides whether its entry is shown.
     */
    data class State(
        val tenant: Tenant?,
        val showTenantSelection: Boolean,
        val showPrivacyCenter: Boolean,
        val showAccountDeletion: Boolean
    ) {
        /** Opens the country selection, leaving the rest of the state as it is. */
        fun toShowChangeTenantModal(): State = copy(showTenantSelection = true)

        /** Closes the country selection; the exact inverse of [toShowChangeTenantModal]. */
        fun toDismissChangeTenantModal(): State = copy(showTenantSelection = false)
    }

    /**
     * User actions sent from the settings screen.
     */
    sealed interface Event {

        data object OnClickChangeCountry : Event
        data object OnTenantChanged : Event
        data object OnTenantChangeDismissed : Event
        data object OnClickPushSettings : Event
        data object OnClickCookieSettings : Event
        data object OnClickAccountDeletion : Event
    }
}
