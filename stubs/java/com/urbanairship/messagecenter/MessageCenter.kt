// Stand-in for the Airship SDK's MessageCenter: one in-memory inbox.
package com.urbanairship.messagecenter

class MessageCenter private constructor() {
    val inbox: Inbox = Inbox()

    companion object {
        private val instance by lazy { MessageCenter() }

        @JvmStatic
        fun shared(): MessageCenter = instance
    }
}
