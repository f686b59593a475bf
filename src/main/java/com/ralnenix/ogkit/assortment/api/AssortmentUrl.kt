/*
 * Models an assortment link as either a path or a full URL; both forms are serializable and
 * parcelable.
 */
package com.ralnenix.ogkit.assortment.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed interface AssortmentUrl : Parcelable {

    @Serializable
    @Parcelize
    data class Path(val path: String) : AssortmentUrl

    @Serializable
    @Parcelize
    data class Url(val url: String) : AssortmentUrl
}
