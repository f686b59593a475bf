/*
 * Link and tenant details gathered for a tenant change before the base URL switches.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri

internal data class TenantChangeData(
    val targetTenantId: String,
    val targetTenantDisplayName: String?,
    val currentTenantDisplayName: String?,
    val targetUri: Uri,
    val referrerUri: Uri?,
)
