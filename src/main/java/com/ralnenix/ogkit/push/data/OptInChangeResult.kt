package com.ralnenix.ogkit.push.data

/**
 * Outcome of changing the push opt-in.
 */
enum class OptInChangeResult {
    /** The choice is stored and in effect. */
    SUCCESS,

    /** The choice is stored, but notifications stay off until the system permission is granted. */
    SYSTEM_PERMISSION_MISSING,
}
