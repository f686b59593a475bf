/*
 * Groups the download UI's effects, going back or opening a File, and a Refresh event.
 */
package com.ralnenix.ogkit.download.ui

import java.io.File

interface DownloadContract {

    interface Effect {
        data object GoBack : Effect

        data class OpenFile(val file: File) : Effect
    }

    interface Event {
        data object Refresh
    }
}
