/*
 * A function object that looks up a service in the Koin root scope on every call, with no
 * qualifier or parameters: InAppAutomationStateProvider for classId 0 and TrackingDealer for any
 * other classId.
 */
package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.tracking.api.TrackingDealer
import org.koin.core.component.KoinComponent

internal class KoinServiceLookup(private val koinComponent: KoinComponent, private val classId: Int) : () -> Any?  {
    override fun invoke(): Any? = when(this.classId) {
        0 -> koinComponent.getKoin().scopeRegistry.rootScope.get(InAppAutomationStateProvider::class, null, null)
        else -> koinComponent.getKoin().scopeRegistry.rootScope.get(TrackingDealer::class, null, null)
    }
}
