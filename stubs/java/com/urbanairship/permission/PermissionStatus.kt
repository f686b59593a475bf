// Stand-in for the Airship SDK's PermissionStatus.
package com.urbanairship.permission

enum class PermissionStatus { GRANTED, DENIED, NOT_DETERMINED }
