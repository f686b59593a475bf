package com.ralnenix.ogkit.navigation

import android.os.Parcel
import android.os.Parcelable

/**
 * Proxy within the history to mark a detour:
 *
 * @property oldUrl the target the user was originally trying to reach as url
 * @property newUrl the url that was used in place of [oldUrl]
 * @property reason why the detour was performed and if available,
 * the detour url handler that was deemed most fitting.
 */
data class DetourNavigation(
    val oldUrl: String?,
    val newUrl: String,
    val reason: String?,
    val referer: String?
) : Navigation.Custom() {

    companion object CREATOR : Parcelable.Creator<DetourNavigation> {
        /**
         * The four strings are read in write order. Only newUrl must be non-null; a null there
         * fails at !!.
         */
        override fun createFromParcel(parcel: Parcel): DetourNavigation {
            return DetourNavigation(
                oldUrl = parcel.readString(),
                newUrl = parcel.readString()!!,
                reason = parcel.readString(),
                referer = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DetourNavigation?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, which is how a null oldUrl, reason or referer comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oldUrl)
        parcel.writeString(newUrl)
        parcel.writeString(reason)
        parcel.writeString(referer)
    }
}
