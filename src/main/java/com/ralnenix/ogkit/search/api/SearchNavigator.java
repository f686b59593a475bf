package com.ralnenix.ogkit.search.api;

/**
 * Navigation interface of the search feature.
 **/
public interface SearchNavigator {}
