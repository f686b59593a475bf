/*
 * Data for a tenant selection dialog: the tenants to list, plus selection and dismissal callbacks.
 */
package com.ralnenix.ogkit.tenantselection

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

data class TenantSelectionDialogSpec(
    val tenants: List<TenantSelectionItem>,
    val onTenantSelect: (item: TenantSelectionItem) -> Unit,
    val onDialogDismissed: () -> Unit
) : ComposableSpec
