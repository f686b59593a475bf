/*
 * Holds one mutable network configuration field, null until a caller assigns it.
 */
package de.fenmenia.shoppingappkit.base;

import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig;

public final class NetworkConfigPluginConfig {
    public AndroidNetworkConfig networkConfig;
}
