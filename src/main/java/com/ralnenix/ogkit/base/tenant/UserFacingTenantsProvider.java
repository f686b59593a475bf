/*
 * Contract for supplying the list of tenants shown to users.
 */
package com.ralnenix.ogkit.base.tenant;

import java.util.List;

public interface UserFacingTenantsProvider {

    List<Tenant> getUserFacingTenants();

}
