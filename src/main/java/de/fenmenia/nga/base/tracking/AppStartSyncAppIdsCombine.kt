/*
 * Gathers device tracking identifiers from Adjust and Firebase Installations, plus an optional
 * channel ID passed in, into one AppIDsRequest and emits it once together with the tenant and
 * login state. The lookups run one after another, each suspending until its result arrives.
 */
package de.fenmenia.nga.base.tracking

import android.content.Context
import com.adjust.sdk.Adjust
import com.google.firebase.installations.FirebaseInstallations
import com.ralnenix.ogkit.base.tenant.Tenant
import com.ralnenix.ogkit.customer.LoginState
import de.fenmenia.shoppingappkit.base.tracking.AppIDsRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppStartSyncAppIdsCombine(private val context: Context) {

    /**
     * gets all app IDs and emits it with the tenant and loginState.
     */
    suspend fun syncAppIdsCombine(
        collector: FlowCollector<Triple<AppIDsRequest, Tenant?, LoginState?>>,
        values: Array<out Any?>
    ) {
        // Positional order is tenant, channel ID, login state; a value of another type fails the
        // cast.
        val tenant = values[0] as Tenant?
        val maybeUrbanAirshipChannelId = values[1] as String?
        val loginState = values[2] as LoginState?

        val adjustAdid = suspendCoroutine<String?> { continuation ->
            Adjust.getAdid { continuation.resume(it) }
        }

        val firebaseInstallationId = FirebaseInstallations.getInstance().id.await()

        // Blank or null channel IDs both become null.
        val urbanAirshipChannelId =
            maybeUrbanAirshipChannelId
                .takeIf { !it.isNullOrBlank() }

        val googleAdId =
            suspendCoroutine<String?> { continuation ->
                Adjust.getGoogleAdId(context) { continuation.resume(it) }
            }

        // For package com.example.app this gives android-com.example.app.
        val ngaAppId = "android-${context.packageName}"
        val request = AppIDsRequest(
            adid = adjustAdid,
            fbInstallationId = firebaseInstallationId,
            asChannelId = urbanAirshipChannelId,
            advertisingId = googleAdId,
            packageId = ngaAppId
        )
        collector.emit(Triple(request, tenant, loginState))
    }
}
