/*
 * Holds three untyped values and a classId. On collection it casts them to the types the chosen
 * case needs, then either collects an upstream through a wrapping collector or combines flows with
 * combineInternal. The meaning of each field differs per case, so a value of the wrong type for
 * the chosen classId fails with a ClassCastException only when collect runs. The suppressions
 * allow access to internal kotlinx members such as combineInternal and silence the unchecked
 * casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.urbanairship.remotedata

import android.content.Context
import androidx.paging.`FlowExtKt$simpleScan$1$1`
import de.fenmenia.nga.base.tracking.AppStartTrackingInitializer
import de.fenmenia.nga.base.tracking.`AppStartTrackingInitializer$syncAppIds$$inlined$combine$1$3`
import de.fenmenia.nga.mybonprix.ui.`HelpViewModel$1$1`
import de.fenmenia.nga.web.`FenmeniaWebFragmentViewModel$special$$inlined$combine$1$2`
import io.ktor.client.`HttpClient$2`
import kotlin.Pair
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.CallbackFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__ZipKt$nullArrayFactory$1`
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.serialization.KSerializer

class RemoteDataPayloadFlowMap(
    val thisUnsafeTransformInlined: Any?,
    val thisInlined: Any?,
    val typesInlined: Any?,
    val classId: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val types: Any? = typesInlined
        val upstream: Any? = thisUnsafeTransformInlined
        val outer: Any? = thisInlined

        // classId selects which of the merged map/combine operators this instance applies
        when (this.classId) {
            // Case 0 needs upstream to be a RemoteDataPayloadFlowFilter, outer a RemoteData and
            // types a List.
            0 -> {
                (upstream as RemoteDataPayloadFlowFilter).collect(`FlowExtKt$simpleScan$1$1`(collector, outer as RemoteData?, types as List<*>?, 8))
            }
            1 -> {
                (upstream as Flow<Any?>).collect(`FlowExtKt$simpleScan$1$1`(collector, outer as String?, types as KSerializer<*>?, 5))
            }
            // combineInternal emits through the transform only after every flow in the array has
            // emitted at least once, passing the latest value of each.
            2 -> {
                val flows = upstream as Array<Flow<Any?>>
                collector.combineInternal(
                    flows,
                    `FenmeniaWebFragmentViewModel$special$$inlined$combine$1$2`(flows, 3) as () -> Array<Any?>?,
                    `AppStartTrackingInitializer$syncAppIds$$inlined$combine$1$3`(null, outer as AppStartTrackingInitializer?, types as Context?) as (suspend FlowCollector<Any?>.(Array<Any?>) -> Unit)
                )
            }
            3 -> {
                // The pair sits in a mutable Ref so that the wrapping collector works on the same
                // holder that was emitted from.
                val ref = Ref.ObjectRef<Pair<*, *>?>()
                ref.element = upstream as Pair<*, *>?
                val pair = ref.element

                // The starting pair, even if null, reaches downstream before the callback flow is
                // collected.
                collector.emit(pair)

                val flow = outer as CallbackFlowBuilder<Any?>
                flow.collect(`FlowExtKt$simpleScan$1$1`(ref, types as `HelpViewModel$1$1`?, collector, 13))
            }
            else -> {
                // This case combines exactly two flows, upstream and outer, using the
                // three-argument function in types as the transform.
                val flows = arrayOf(upstream as Flow<Any?>, outer as Flow<Any?>)
                val transform = `HttpClient$2`(types as Function3<*, *, *, *>?, null)

                collector.combineInternal(
                    flows,
                    `FlowKt__ZipKt$nullArrayFactory$1`.INSTANCE as () -> Array<Any?>?,
                    transform as (suspend FlowCollector<Any?>.(Array<Any?>) -> Unit)
                )
            }
        }
    }
}
