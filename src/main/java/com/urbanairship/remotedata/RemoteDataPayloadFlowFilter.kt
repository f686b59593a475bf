/*
 * Sends each upstream value through one filter or map step, chosen by classId, and forwards what
 * survives to downstream. Each branch first casts the value to the type its id expects, so a value
 * of another type fails that cast. Some branches only drop values (nulls, unwanted states), while
 * others emit a derived value in place of the input. An id outside 0 to 12 forwards any non-null
 * value unchanged.
 */
package com.urbanairship.remotedata

import androidx.lifecycle.Lifecycle
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.customer.BadgesState
import com.urbanairship.contacts.ContactIdUpdate
import com.urbanairship.permission.PermissionRequestResult
import com.urbanairship.permission.PermissionStatus
import com.urbanairship.push.PushManager
import de.fenmenia.nga.base.airship.PushIdFeatureConfiguration
import de.fenmenia.nga.customer.CustomerBadgesResource
import kotlinx.coroutines.flow.FlowCollector

// Shared collector for several inlined filter/map operators; classId selects the transformation.
class RemoteDataPayloadFlowFilter(
    private val downstream: FlowCollector<@JvmSuppressWildcards Any?>,
    private val classId: Int,
) : FlowCollector<Any?>{
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when(classId) {
            0 -> {
                val pair = value as Pair<*, *>
                // Only NewData refresh results pass, and the whole pair is forwarded, not just the
                // result.
                if (pair.second is RemoteDataProvider.RefreshResult.NewData) {
                    downstream.emit(value)
                }
            }
            // Cases 1 and 2 drop null values and forward the rest unchanged.
            1 -> {
                value as PermissionStatus?
                value?.let { downstream.emit(it) }
            }
            2 -> {
                value as PermissionRequestResult?
                value?.let { downstream.emit(it) }
            }
            3 -> {
                // Emits only when the result is Available with a non-null token, and emits the
                // token itself rather than the result.
                value as PushManager.PushTokenResult?
                (value as? PushManager.PushTokenResult.Available)?.token?.let {
                    downstream.emit(it)
                }
            }
            4 -> {
                // A null update, or one with a null contactId, emits nothing.
                value as ContactIdUpdate?
                value?.contactId?.let { downstream.emit(it) }
            }
            5 -> {
                value as BadgesState
                downstream.emit(value.cartItemCount)
            }
            6 -> {
                value as List<BottomNavigationViewEntry>
                // Emits once per list: the first selected entry, or null when none is selected.
                downstream.emit(value.firstOrNull { it.selected })
            }
            7 -> {
                value as BadgesState
                downstream.emit(value.wishlistItemCount)
            }
            8 -> {
                    value as PushIdFeatureConfiguration
                    // Configurations whose pushId is -1 are dropped.
                    if (value.pushId != -1) {
                        downstream.emit(value)
                    }
                }
            9 -> {
                value as Lifecycle.State
                // Lifecycle.State runs from DESTROYED up to RESUMED, so this passes only RESUMED.
                if (value >= Lifecycle.State.RESUMED) {
                    downstream.emit(value)
                }
            }
            10 -> {
                value as CustomerBadgesResource
                // Repackages the resource's line item and wishlist counts as a BadgesState.
                downstream.emit(BadgesState(value.lineItemCount, value.wishlistItemCount))
            }
            11 -> {
                val pair = value as Pair<*, *>
                // Pairs with a null first element are dropped; all other pairs pass as they are.
                if (pair.first==null) return
                downstream.emit(value)
            }
            12 -> {
                val pair = value as Pair<*, *>
                // Rebuilds the pair with a non-null first type, so a null first element throws
                // NullPointerException.
                downstream.emit(Pair(pair.first!!, pair.second))
            }
            else -> value?.let { downstream.emit(it) }
        }

    }
}
