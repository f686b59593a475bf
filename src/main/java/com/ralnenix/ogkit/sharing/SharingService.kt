package com.ralnenix.ogkit.sharing

/**
 * The [Sharing] bound in Koin; sharing itself is the interface's share sheet.
 */
class SharingService : Sharing
