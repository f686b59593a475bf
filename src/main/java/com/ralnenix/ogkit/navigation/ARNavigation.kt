package com.ralnenix.ogkit.navigation

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * AR file content loaded by the given URL.
 *
 * @property fileUrl The URL where the model file to display is located.
 * @property resizable Should the model be allowed to be scaled to accommodate the available space.
 * @property link The webpage to open when the user presses the info card.
 * Will be formatted into a custom tab uri.
 * @property title The title of the content displayed to the user.
 * @property mode The mode of the model preview.
 * @property verticalPlacement Whether the preview is placed on a vertical plane.
 */
data class ARNavigation(
    val baseUri: Uri,
    val fileUrl: String,
    val resizable: Boolean?,
    val link: Uri?,
    val title: String?,
    val mode: String?,
    val verticalPlacement: Boolean?,
    val sound: Uri?
) : Navigation.Custom() {

    companion object CREATOR : Parcelable.Creator<ARNavigation> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Reordering either side
         * shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ARNavigation = ARNavigation(
            with(parcel) {
                // baseUri and fileUrl are never written as null, so these !! only fail on a parcel
                // not produced by writeToParcel.
                readParcelable<Uri>(ARNavigation::class.java.classLoader)!!
            },
            with(parcel) {
                readString()!!
            },
            with(parcel) {
                // A nullable Boolean takes one or two ints. A leading 0 means null; otherwise a
                // second int holds the value, and nonzero means true.
                readInt().let { if (it == 0) null else readInt() != 0 }
            },
            with(parcel) {
                readParcelable<Uri>(ARNavigation::class.java.classLoader)
            },
            with(parcel) {
                readString()
            },
            with(parcel) {
                readString()
            },
            with(parcel) {
                readInt().let { if (it == 0) null else readInt() != 0 }
            },
            with(parcel) {
                readParcelable<Uri>(ARNavigation::class.java.classLoader)
            }
        )

        override fun newArray(size: Int): Array<ARNavigation?> = arrayOfNulls(size)
    }

    /**
     * The Scene Viewer intent for ARCore: [baseUri] with the file and each given option as the viewer's query
     * parameters.
     */
    fun toIntent(): Intent = Intent(Intent.ACTION_VIEW, baseUri.buildUpon().apply {
        appendQueryParameter("file", fileUrl)
        mode?.let { appendQueryParameter("mode", it) }
        title?.let { appendQueryParameter("title", it) }
        link?.let { appendQueryParameter("link", it.toString()) }
        resizable?.let { appendQueryParameter("resizable", it.toString()) }
        verticalPlacement?.let { appendQueryParameter("enable_vertical_placement", it.toString()) }
        sound?.let { appendQueryParameter("sound", it.toString()) }
    }.build()).setPackage("com.google.ar.core")

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(baseUri, flags)
        parcel.writeString(fileUrl)
        // For example, true writes 1,1, false writes 1,0 and null writes a single 0. This must
        // stay in step with the read in createFromParcel.
        resizable?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(link, flags)
        parcel.writeString(title)
        parcel.writeString(mode)
        verticalPlacement?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeParcelable(sound, flags)
    }
}
