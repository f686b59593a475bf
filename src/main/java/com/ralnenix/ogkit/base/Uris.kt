package com.ralnenix.ogkit.base

import android.net.Uri

/**
 * The URL with the scheme https, e.g. an app-scheme link "fenmenia://host/path" as "https://host/path".
 */
fun String.toHttpsUri(): Uri = Uri.parse(this).buildUpon().scheme("https").build()
