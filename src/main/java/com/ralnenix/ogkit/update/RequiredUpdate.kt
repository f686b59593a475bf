/*
 * Declares AppUpdate as a namespace for RequiredUpdate, which carries a FutureIntent.
 */
package com.ralnenix.ogkit.update

import com.ralnenix.ogkit.base.util.FutureIntent

interface AppUpdate {
    data class RequiredUpdate(val futureIntent: FutureIntent)
}
