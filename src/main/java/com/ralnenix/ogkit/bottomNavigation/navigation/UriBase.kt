package com.ralnenix.ogkit.bottomNavigation.navigation

import android.net.Uri

/**
 * Whether this uri points at the same page as [base]: same host and same path, ignoring the
 * scheme, a trailing slash, the query and the fragment.
 */
internal fun Uri.hasEqualBaseAs(base: Uri): Boolean =
    host.equals(base.host, ignoreCase = true) &&
        path.orEmpty().trimEnd('/') == base.path.orEmpty().trimEnd('/')
