package com.ralnenix.ogkit.base.util

import android.net.Uri
import java.net.URI

/**
 * [path] resolved against [baseUrl]; a [path] that is already absolute is taken as it is.
 */
fun absoluteUri(baseUrl: String, path: String): Uri = Uri.parse(URI(baseUrl).resolve(path).toString())
