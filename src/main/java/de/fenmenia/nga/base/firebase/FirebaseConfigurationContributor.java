package de.fenmenia.nga.base.firebase;

import com.ralnenix.ogkit.base.configuration.ConfigurationContributor;
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl;
import com.ralnenix.ogkit.review.CoolDownPermission$getTimestamp$2;
import com.urbanairship.android.layout.model.BaseModel$createView$2$1;
import com.urbanairship.remotedata.RemoteData$payloadFlow$$inlined$map$1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;

/**
 * Supplies one partial configuration stream built from the tenant and the Firebase remote config,
 * ranked by a fixed priority of 40.
 */
public final class FirebaseConfigurationContributor implements ConfigurationContributor {
    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 partialConfigurations;
    public final int priority;

    /**
     * The flow is assembled once here, so every collector of getPartialConfigurations shares the
     * same pipeline instance.
     */
    public FirebaseConfigurationContributor(TenantRepositoryImpl tenantRepository, FirebaseRemoteConfigRepository firebaseRemoteConfigRepository) {
        // Combines the tenant with the remote config contents and catches errors of the resulting flow
        this.partialConfigurations = new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new RemoteData$payloadFlow$$inlined$map$1(tenantRepository.tenantFlow, firebaseRemoteConfigRepository.remoteConfigContents, new BaseModel$createView$2$1(this, null, 5), 4), new CoolDownPermission$getTimestamp$2(3, null, 1));
        // Constant priority; how it ranks against other contributors depends on the configuration
        // consumer.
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
