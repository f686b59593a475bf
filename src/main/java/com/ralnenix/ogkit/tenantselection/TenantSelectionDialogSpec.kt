package com.ralnenix.ogkit.tenantselection

import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * Callbacks let the dialog report a chosen tenant or a dismissal without holding a reference to
 * its caller.
 */
data class TenantSelectionDialogSpec(
    val tenants: List<Tenant>,
    val onTenantSelect: (tenant: Tenant) -> Unit,
    val onDialogDismissed: () -> Unit
) : ComposableSpec
