package de.fenmenia.nga.base.network;

import com.ralnenix.ogkit.network.NetworkHeaderProvider;

import de.fenmenia.nga.appcheck.AppCheckFeatureConfig;
import de.fenmenia.nga.base.installationData.InstallationDataRepository;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds the header map sent with network requests from the user agent, installation id and two
 * feature configurations.
 */
public final class FenmeniaHeaderProvider implements NetworkHeaderProvider {
    public final FenmeniaUserAgentProvider userAgentProvider;
    public final InstallationDataRepository installationDataRepository;
    public final StateFlow appCheckFeatureConfig;
    public final StateFlow additionalHeadersFeatureConfiguration;

    public FenmeniaHeaderProvider(FenmeniaUserAgentProvider fenmeniaUserAgentProvider, InstallationDataRepository installationDataRepository, StateFlow appCheckFeatureConfig, StateFlow additionalHeadersFeatureConfiguration) {
        this.userAgentProvider = fenmeniaUserAgentProvider;
        this.installationDataRepository = installationDataRepository;
        this.appCheckFeatureConfig = appCheckFeatureConfig;
        this.additionalHeadersFeatureConfiguration = additionalHeadersFeatureConfiguration;
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Keys from the additional headers configuration, while it is enabled, are added after the
        // fixed headers, so a matching key there replaces the fixed value. The AppCheck header is
        // the lowercase text of a boolean, e.g. "true". Both state flows are read at call time, so
        // a later config change shows up on the next call.
        AdditionalHeadersFeatureConfiguration additionalHeaders = (AdditionalHeadersFeatureConfiguration) this.additionalHeadersFeatureConfiguration.getValue();
        return MapsKt.plus(MapsKt.mapOf(new Pair("User-Agent", this.userAgentProvider.getUserAgent()), new Pair("Installation-Id", this.installationDataRepository.getInstallationId()), new Pair("Accept-Encoding", "gzip"), new Pair("App-SupportedFeatures-AppCheck", String.valueOf(((AppCheckFeatureConfig) this.appCheckFeatureConfig.getValue()).isEnabled()))), additionalHeaders.isEnabled() ? additionalHeaders.getHeaders() : MapsKt.emptyMap());
    }
}
