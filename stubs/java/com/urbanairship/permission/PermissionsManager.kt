// Stand-in for the Airship SDK's PermissionsManager: holds the delegate per permission.
package com.urbanairship.permission

enum class Permission { DISPLAY_NOTIFICATIONS }

class PermissionsManager {
    private val delegates = java.util.concurrent.ConcurrentHashMap<Permission, PermissionDelegate>()

    fun setPermissionDelegate(permission: Permission, delegate: PermissionDelegate) {
        delegates[permission] = delegate
    }
}
