/*
 * Contract for supplying header names and values as a string map.
 */
package com.ralnenix.ogkit.network;

import java.util.Map;

public interface NetworkHeaderProvider {
    Map<String, String> getHeaders();
}
