package com.ralnenix.ogkit.tracking.api

/**
 * An item of a completed purchase as the purchase's net data lists it: the [PurchaseCompletedItem] the tracking
 * API reads a purchase's items as.
 */
typealias NetItemState = PurchaseCompletedItem
