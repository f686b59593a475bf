/*
 * A custom navigation that opens a URI outside the normal flow, with flags for using a custom tab
 * and popping the previous entry. It writes itself to a Parcel and reads itself back.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ExternalNavigation(
    val uri: Uri,
    val openInCustomTab: Boolean,
    var popPredecessor: Boolean
) : Navigation.Custom() {
    companion object CREATOR : Parcelable.Creator<ExternalNavigation> {
        override fun createFromParcel(parcel: Parcel): ExternalNavigation {
            // The `!!` makes unparceling throw if no Uri was written.
            val uri = parcel.readParcelable<Uri>(ExternalNavigation::class.java.classLoader)!!
            // Booleans are stored as 1 or 0 and must be read in the same order writeToParcel
            // writes them.
            val openInCustomTab = parcel.readInt() != 0
            val popPredecessor = parcel.readInt() != 0
            return ExternalNavigation(uri, openInCustomTab, popPredecessor)
        }

        override fun newArray(size: Int) = arrayOfNulls<ExternalNavigation>(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(uri, flags)
        writeInt(if (openInCustomTab) 1 else 0)
        writeInt(if (popPredecessor) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
