/*
 * Supplies configuration fragments read from Firebase Remote Config for the current tenant,
 * together with a fixed priority of 40. The flow is built once in the constructor from the tenant
 * flow and the remote config contents, and both getters return stored values.
 */
package de.fenmenia.nga.base.firebase;

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor;
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl;

import kotlinx.coroutines.flow.Flow;

public final class FirebaseConfigurationContributor implements ConfigurationContributor {
    /**
     * Built once, so every call to getPartialConfigurations hands out the same flow instance
     * rather than a new pipeline.
     */
    public final Flow partialConfigurations;
    public final int priority;

    public FirebaseConfigurationContributor(TenantRepositoryImpl tenantRepository, FirebaseRemoteConfigRepository firebaseRemoteConfigRepository) {
        // Combines the tenant with the remote config contents and catches errors of the resulting flow
        this.partialConfigurations = RemoteConfigPartialConfigurationsKt.remoteConfigPartialConfigurations(tenantRepository.getTenantFlow(), firebaseRemoteConfigRepository.getRemoteConfigContents());
        this.priority = 40;
    }

    @Override
    public final Flow getPartialConfigurations() {
        return this.partialConfigurations;
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }
}
