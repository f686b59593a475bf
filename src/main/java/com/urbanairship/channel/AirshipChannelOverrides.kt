/*
 * Suspend shortcuts that look up channel or contact audience overrides by ID.
 */
package com.urbanairship.channel

import com.urbanairship.audience.AudienceOverrides
import com.urbanairship.audience.AudienceOverridesProvider

/**
 * Passes null as the second argument.
 */
public suspend fun AudienceOverridesProvider.channelOverridesFor(channelId: String): AudienceOverrides.Channel? = this.channelOverrides(channelId, null)

public suspend fun AudienceOverridesProvider.contactOverridesFor(contactId: String): AudienceOverrides.Contact? = this.contactOverrides(contactId)
