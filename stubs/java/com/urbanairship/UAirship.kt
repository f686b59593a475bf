// Stand-in for the Airship SDK's UAirship entry point: shared() hands out the local Airship.
package com.urbanairship

class UAirship private constructor() {
    companion object {
        @JvmStatic
        fun shared(): Airship = Airship
    }
}
