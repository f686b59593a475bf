// Stand-in for the Airship SDK's message center Message.
package com.urbanairship.messagecenter

import java.util.Date

class Message(
    val id: String,
    val title: String,
    val subtitle: String?,
    val sentDate: Date,
    val expirationDate: Date?,
    val listIconUrl: String?,
    val bodyUrl: String?,
    val extras: Map<String, String?> = emptyMap(),
) {
    @Volatile
    var isRead: Boolean = false
        internal set
}
