package com.ralnenix.ogkit.inbox.ui.compose

/**
 * Which illustration an inbox info screen shows.
 */
enum class InboxInfoIllustrationType {
    /** Loading the inbox failed. */
    ERROR,

    /** The inbox holds no messages. */
    EMPTY,

    /** Push notifications are off; the screen asks to turn them on. */
    NOTIFICATIONS_OFF,
}
