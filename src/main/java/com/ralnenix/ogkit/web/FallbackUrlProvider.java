package com.ralnenix.ogkit.web;

import java.util.List;

/**
 * The class FallbackUrlProvider provides fallback urls for urls that are not supported in a user's
 * locale, marketplace and/or country.
 * <p>
 * For example, domains of an international marketplace usually do not have all category domains
 * available. In this case, the WebView allows the fallback url to be loaded instead.
 * <p>
 * Any class interested in providing fallback urls can register at this provider via implementing
 * [FallbackUrlContributor].
 */
public final class FallbackUrlProvider {
    /**
     * Contributors in registration order. The list is stored as passed, so changes made by the
     * caller stay visible here.
     */
    public final List contributors;

    /**
     * Takes the caller's list without copying it. An empty list means no fallback urls are
     * contributed.
     */
    public FallbackUrlProvider(List contributors) {
        this.contributors = contributors;
    }
}
