/*
 * Resolves a key string to text and exposes a flow that signals data updates.
 */
package com.ralnenix.appkit.l10n.resolver;

import kotlinx.coroutines.flow.Flow;

public interface Resolver {
    Flow getDataUpdatedFlow();

    String resolve(String str);
}
