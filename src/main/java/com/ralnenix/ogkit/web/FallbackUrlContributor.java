package com.ralnenix.ogkit.web;

/**
 * Implemented by classes that provide fallback urls to the {@link FallbackUrlProvider}.
 */
public interface FallbackUrlContributor {}
