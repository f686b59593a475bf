/*
 * Applies every Boolean it receives as the Crashlytics collection-enabled setting, so collecting a
 * flow into it mirrors that flow.
 */
package com.ralnenix.ogkit.base.firebase

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.flow.FlowCollector

object CrashlyticsCollectionCollector : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(value)
    }

}
