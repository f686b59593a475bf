package com.ralnenix.ogkit.tracking.api

/**
 * A user property handed to the tracking services; a null value clears it.
 */
data class UserProperty(val key: String, val value: String?)
