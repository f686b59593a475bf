/*
 * Maps a numeric id to a named DataStore file in the app's files directory, resolved only when
 * invoked as a () -> File.
 */
package de.fenmenia.nga

import android.content.Context

import androidx.datastore.dataStoreFile

import java.io.File

/** DataStoreFileProvider to get the corresponding file for datastore */
internal class DataStoreFileProvider(
    private val context: Context,
    private val classId: Int
) : () -> File {
    override fun invoke(): File =
        when (classId) {
            // Ids 1 and 4 share onboarding_state, 2 and 5 share push_opt_in, and any id below 0 or
            // above 9 gets voucher_overview; these ids are not the same numbering as
            // jsonDataStoreSerializer's.
            0 -> context.dataStoreFile("installation_data")
            1 -> context.dataStoreFile("onboarding_state")
            2 -> context.dataStoreFile("push_opt_in")
            3 -> context.dataStoreFile("tracking-consent")
            4 -> context.dataStoreFile("onboarding_state")
            5 -> context.dataStoreFile("push_opt_in")
            6 -> context.dataStoreFile("airship_settings")
            7 -> context.dataStoreFile("assortment_data_store")
            8 -> context.dataStoreFile("search_history")
            9 -> context.dataStoreFile("video_feed_user_setting")
            else -> context.dataStoreFile("voucher_overview")
        }
}
