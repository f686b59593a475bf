package com.ralnenix.ogkit.splash

import android.content.Intent
import android.net.Uri
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider

/**
 * Base implementation for a provider that extracts a possible deep link from the splash intent
 * if it was useable
 */
open class SplashDeepLinkProvider(val tenantHostAssociationProvider: TenantHostAssociationProvider) {
    /**
     * Returns the intent's data only when its host and port match the current configuration; a
     * missing host is compared as an empty string, and null comes back otherwise.
     */
    open suspend fun getDeepLinkFromOpenIntent(intent: Intent): Uri? {
        return intent.data?.takeIf {
            tenantHostAssociationProvider.hostMatchesCurrentConfiguration(
                it.port,
                it.host ?: ""
            )
        }
    }


}
