/*
 * A custom navigation to a link inside another tenant, parcelled by hand. Fields are written as
 * uri, referrer, then tenant id, and createFromParcel must read them in that same order.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/** Navigation to [uri] within the tenant [targetTenantId]. */
public data class TenantChangeNavigation(
    public val uri: Uri,
    public val referrerUri: Uri?,
    public val targetTenantId: String,
) : Navigation.Custom() {

    /**
     * referrerUri may be null; writeParcelable then writes a null marker, and readParcelable
     * returns null for it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeParcelable(referrerUri, flags)
        dest.writeString(targetTenantId)
    }

    override fun describeContents(): Int = 0

    public companion object CREATOR : Parcelable.Creator<TenantChangeNavigation> {
        override fun createFromParcel(parcel: Parcel): TenantChangeNavigation {
            // uri and targetTenantId are written non-null, so the !! assertions hold for parcels
            // written by writeToParcel.
            return TenantChangeNavigation(
                uri = parcel.readParcelable(TenantChangeNavigation::class.java.classLoader)!!,
                referrerUri = parcel.readParcelable(TenantChangeNavigation::class.java.classLoader),
                targetTenantId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TenantChangeNavigation?> {
            return arrayOfNulls(size)
        }
    }
}
