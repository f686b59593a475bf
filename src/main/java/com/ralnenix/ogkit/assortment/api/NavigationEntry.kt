/*
 * Holds one node of a navigation tree: a title, an optional id, image and icon URLs, an
 * AssortmentUrl and nested child entries, usable both with kotlinx serialization and Android
 * parcels. Equality, hashing and toString are written by hand over all six fields, and equality
 * recurses through children. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order, with children written inline and recursively.
 */
package com.ralnenix.ogkit.assortment.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class NavigationEntry(
        val title: String,
        val id: String? = null,
        val imageUrl: String? = null,
        val iconUrl: String? = null,
        val url: AssortmentUrl? = null,
        val children: List<NavigationEntry>? = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationEntry) return false

        if (title != other.title) return false
        if (id != other.id) return false
        if (imageUrl != other.imageUrl) return false
        if (iconUrl != other.iconUrl) return false
        if (url != other.url) return false
        // List equality calls each child's equals, so the whole subtree must match.
        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0, and the same six fields as equals are used, so equal entries hash
        // alike.
        var result = title.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (iconUrl?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (children?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NavigationEntry(title=$title, id=$id, imageUrl=$imageUrl, iconUrl=$iconUrl, url=$url, children=$children)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(iconUrl)
        // Written with class information so the Creator can restore it through a class loader.
        dest.writeParcelable(url, flags)
        // A leading flag distinguishes a null list from an empty one
        if (children == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val size = children.size
            // For example, two children write 1, then 2, then each child's fields back to back.
            dest.writeInt(size)
            children.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<NavigationEntry> {
        override fun createFromParcel(parcel: Parcel): NavigationEntry =
                NavigationEntry(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable(NavigationEntry::class.java.classLoader),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Any nonzero flag reads a size, then that many children recursively,
                            // so an empty list comes back empty, not null.
                            val size = parcel.readInt()
                            val list = ArrayList<NavigationEntry>(size)
                            repeat(size) {
                                list.add(NavigationEntry.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                )

        override fun newArray(size: Int): Array<out NavigationEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationEntry> = NavigationEntry.Creator()
    }
}
