// Stand-in for the Airship SDK's PermissionRequestResult.
package com.urbanairship.permission

data class PermissionRequestResult(val permissionStatus: PermissionStatus, val isSilentlyDenied: Boolean)
