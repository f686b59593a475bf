/*
 * Parcelable singleton custom navigation that carries no data.
 */
package com.ralnenix.ogkit.navigation

import kotlinx.parcelize.Parcelize

@Parcelize
data object VoidNavigation : Navigation.Custom()
