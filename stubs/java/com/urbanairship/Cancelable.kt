// Stand-in for the Airship SDK's Cancelable.
package com.urbanairship

fun interface Cancelable {
    fun cancel()
}
