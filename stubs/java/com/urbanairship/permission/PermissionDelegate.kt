// Stand-in for the Airship SDK's PermissionDelegate.
package com.urbanairship.permission

import android.content.Context
import java.util.function.Consumer

interface PermissionDelegate {
    fun checkPermissionStatus(context: Context, callback: Consumer<PermissionStatus>)
    fun requestPermission(context: Context, callback: Consumer<PermissionRequestResult>)
}
