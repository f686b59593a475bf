/*
 * Wraps a URL and a callback as a custom navigation that can be parcelled. writeToParcel stores
 * the URL first and then the serialized action, and createFromParcel reads them back in that same
 * order.
 */
package com.ralnenix.ogkit.navigation

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Proxy to execute an [action] when a url is processed that is handled by this
 * navigation instead of calling open url.
 */
data class ActionNavigation(val action: () -> Unit, val url: String) : Navigation.Custom() {

    companion object CREATOR : Parcelable.Creator<ActionNavigation> {
        override fun createFromParcel(parcel: Parcel): ActionNavigation {
            return ActionNavigation(
                url = with(parcel) { readString()!! },
                action = with(parcel) {
                    @Suppress("UNCHECKED_CAST")
                    readSerializable() as () -> Unit
                }
            )
        }

        override fun newArray(size: Int): Array<ActionNavigation?> = arrayOfNulls(size)
    }

    /**
     * Combines the URL hash with the action's own hash.
     */
    override fun hashCode(): Int = url.hashCode() * 31 + action.hashCode()

    override fun toString(): String = "ActionNavigation(url=$url, action=$action)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        // The action must be Serializable; if it is not, this cast throws ClassCastException.
        parcel.writeSerializable(action as Serializable)
    }
}
