/*
 * Supplies the user-facing tenant list by passing through the tenants from an
 * AssetsFilesTenantsProvider.
 */
package com.ralnenix.ogkit.base.tenant;

import java.util.List;

public final class DefaultUserFacingTenantsProvider implements UserFacingTenantsProvider {

    public final AssetsFilesTenantsProvider tenantsProvider;

    public DefaultUserFacingTenantsProvider(AssetsFilesTenantsProvider assetsFilesTenantsProvider) {

        tenantsProvider = assetsFilesTenantsProvider;
    }

    @Override
    public List<Tenant> getUserFacingTenants() {

        // No filtering or copying: callers get exactly the list that getTenants returns.
        return tenantsProvider.getTenants();
    }
}
