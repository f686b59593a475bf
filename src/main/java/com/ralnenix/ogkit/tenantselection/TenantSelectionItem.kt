/*
 * A tenant paired with a flag that marks it as current, for selection lists.
 */
package com.ralnenix.ogkit.tenantselection

import com.ralnenix.ogkit.base.tenant.Tenant

data class TenantSelectionItem(val tenant: Tenant, val isCurrent: Boolean)
