package com.ralnenix.ogkit.tracking.api

import kotlinx.serialization.Serializable

/**
 * An item of a completed purchase's net data ([PurchaseCompletedNetData.items]); nothing reads its fields.
 */
@Serializable
class NetItemState
