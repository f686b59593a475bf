/*
 * Wraps one AirshipInboxDataSource in a public field and has no other behavior.
 */
package com.ralnenix.ogkit.inbox.airship.data

class SourceHolder(
    @JvmField val source: AirshipInboxDataSource,
)
