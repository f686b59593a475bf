/*
 * Wraps a one-argument function and picks, by classId, how to adapt the argument and result. Most
 * cases cast the argument to one type, call the function and return Unit. Cases 2 and 3 instead
 * pass the function as the confirm-change callback of a new DismissState or DrawerState.
 */
package com.ralnenix.ogkit.web.ui

import android.view.View

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.openSnapshots

import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.web.webview.OGKitWebView

// Shared one-argument lambda; classId selects which wrapped behaviour runs.
class WebScreenLambda5(val classId: Int, val function: ((Any?) -> Any?)?) : (Any?) -> Any? {
    /**
     * Case 0 alone skips a null function; other calling cases throw NullPointerException on null,
     * and a mismatched argument throws ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (classId) { 0 -> {
            function?.invoke(p0 as OGKitWebView)
            Unit
        }
        1 -> function!!.invoke((p0 as Long).toLong())
        2 -> DismissState(p0 as DismissValue, function as (DismissValue) -> Boolean)
        3 -> DrawerState(p0 as DrawerValue, function as (DrawerValue) -> Boolean)
        4 -> {
            val snapshot = function!!.invoke(p0 as SnapshotIdSet) as Snapshot
            // The returned snapshot's id joins the open-snapshot set under the shared lock, so
            // concurrent updates keep every id.
            synchronized(lock) {
                openSnapshots = openSnapshots.set(snapshot.snapshotId)
            }
            snapshot
        }
        5 -> {
            function!!.invoke(p0 as NavigationEntry)
            Unit
        }
        6 -> {
            function!!.invoke(p0 as String)
            Unit
        }
        7 -> {
            function!!.invoke(p0 as OGKitWebView)
            Unit
        }
        8 -> function!!.invoke(p0 as View) as Boolean
        else -> {
            function!!.invoke(p0 as Boolean)
            Unit
        }
    }}
