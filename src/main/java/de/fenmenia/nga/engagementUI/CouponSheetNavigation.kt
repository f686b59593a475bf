/*
 * Custom navigation target with no data, made Parcelable by hand: writeToParcel and the Creator
 * are paired so every parcel restores to a new, empty instance.
 */
package de.fenmenia.nga.engagementUI

import android.os.Parcel
import android.os.Parcelable
import com.ralnenix.ogkit.navigation.Navigation

public class CouponSheetNavigation : Navigation.Custom() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(1)
    }

    public class Creator : Parcelable.Creator<CouponSheetNavigation> {
        override fun createFromParcel(parcel: Parcel): CouponSheetNavigation {
            // Reads back the int that writeToParcel wrote so the parcel position stays matched;
            // the value is ignored.
            parcel.readInt()
            return CouponSheetNavigation()
        }

        override fun newArray(size: Int): Array<CouponSheetNavigation?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CouponSheetNavigation> = Creator()
    }
}
