/*
 * Groups the network settings passed in together: a session repository, a URL configuration flow,
 * a basic-auth configuration flow and a header provider. All fields are final and set only in the
 * constructor, and both flows are state flows, so readers can take their current values whenever
 * needed.
 */
package de.fenmenia.nga.base.shoppingappkit;

import com.ralnenix.ogkit.network.NetworkHeaderProvider;
import com.ralnenix.ogkit.network.SessionRepository;

import kotlinx.coroutines.flow.StateFlow;

public final class AndroidNetworkConfig {
    public final StateFlow basicAuthConfigFlow;
    public final NetworkHeaderProvider headerProvider;
    public final SessionRepository sessionRepository;
    public final StateFlow urlConfig;

    public AndroidNetworkConfig(SessionRepository sessionRepository, StateFlow urlConfig, StateFlow basicAuthConfigFlow, NetworkHeaderProvider networkHeaderProvider) {
        this.sessionRepository = sessionRepository;
        this.urlConfig = urlConfig;
        this.basicAuthConfigFlow = basicAuthConfigFlow;
        this.headerProvider = networkHeaderProvider;
    }
}
