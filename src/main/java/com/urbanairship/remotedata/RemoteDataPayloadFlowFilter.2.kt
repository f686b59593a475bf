/*
 * Wraps an upstream flow and, on each collection, hands the downstream collector to it inside a
 * wrapping collector chosen by classId, with a per-case integer argument. One class thereby serves
 * several pipelines. Nothing is emitted here directly.
 */
package com.urbanairship.remotedata

import com.urbanairship.contacts.`Contact$special$$inlined$map$1$2`
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteDataPayloadFlowFilter(
    val thisUnsafeTransformInlined: Flow<Any?>,
    val classId: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // classId selects which of the merged filter operators this instance applies
        when (this.classId) {
            0 -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 0))
            // Case 1 is the one case that uses a different wrapper type, with argument 29.
            1 -> thisUnsafeTransformInlined.collect(`Contact$special$$inlined$map$1$2`(collector, 29))
            2 -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 3))
            5 -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 6))
            6 -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 7))
            // For classIds 2 to 6 the argument is classId plus one, for example 3 gives 4; case 0
            // gives 0, and any unlisted classId, such as 7, gives 13.
            3 -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 4))
            4 -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 5))
            else -> thisUnsafeTransformInlined.collect(`RemoteData$payloadFlow$$inlined$filter$1$2`(collector, 13))
        }
    }
}
