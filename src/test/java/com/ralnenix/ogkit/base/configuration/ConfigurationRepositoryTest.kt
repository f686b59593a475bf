/*
 * Checks how ConfigurationRepository merges partial configurations from prioritised contributors
 * and announces base-URL changes. Each test reads a feature through getConfigFlow, waiting at most
 * five seconds for the expected value, on a scope that tearDown cancels.
 */
package com.ralnenix.ogkit.base.configuration

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BaseUrlWillChangeCallback
import com.ralnenix.ogkit.base.performance.Performance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigurationRepositoryTest {
    /**
     * SupervisorJob stops one failing child from cancelling the others; tearDown cancels
     * everything after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() = scope.cancel()

    /**
     * The flow is mutable so a test can push a new configuration later; the vararg pairs become
     * its initial list.
     */
    private class Contributor(override val priority: Int, vararg features: Pair<String, String>) : ConfigurationContributor {
        override val partialConfigurations = MutableStateFlow<List<PartialConfiguration>?>(
            features.map { (name, value) -> PartialConfiguration(name, value) }
        )
    }

    private fun baseUrl(web: String) = """{"baseUrl":"$web","web":"$web","api":"${web}api/"}"""

    private fun repository(contributors: List<ConfigurationContributor>, callbacks: List<BaseUrlWillChangeCallback> = emptyList()) =
        ConfigurationRepository(contributors, callbacks, scope, Performance(ArrayList()))

    @Test
    fun higherPriorityContributorWinsAndMissingFeatureFallsBackToDefault() = runBlocking {
        val tenantFile = Contributor(10, "baseUrl" to baseUrl("https://tenant.example/"))
        // Listed first but with priority 40 against 10, so the expected web value is this
        // contributor's.
        val remoteConfig = Contributor(40, "baseUrl" to baseUrl("http://127.0.0.1:1/"))
        val merged = repository(listOf(remoteConfig, tenantFile)).getConfigFlow<BaseUrlFeatureConfiguration>()
        assertEquals("http://127.0.0.1:1/", withTimeout(5_000) { merged.first() }.web)

        // A contributor with no features must yield the feature's default configuration.
        val none = repository(listOf(Contributor(10))).getConfigFlow<BaseUrlFeatureConfiguration>()
        assertEquals(BaseUrlFeatureConfiguration(), withTimeout(5_000) { none.first() })
    }

    @Test
    fun changedBaseUrlIsAnnouncedOnceWithPreviousAndNewValue() = runBlocking {
        val changes = mutableListOf<Pair<String, String>>()
        val contributor = Contributor(10, "baseUrl" to baseUrl("https://a.example/"))
        val repository = repository(listOf(contributor), listOf(BaseUrlWillChangeCallback { old, new -> changes += old to new }))
        val flow = repository.getConfigFlow<BaseUrlFeatureConfiguration>()
        withTimeout(5_000) { flow.first { it.web == "https://a.example/" } }
        // The first value counts as no change, so no callback has run yet.
        assertEquals(emptyList<Pair<String, String>>(), changes)

        // Replacing the list triggers a new merge; the callback should get the full old and new
        // JSON exactly once.
        contributor.partialConfigurations.value = listOf(PartialConfiguration("baseUrl", baseUrl("https://b.example/")))
        withTimeout(5_000) { flow.first { it.web == "https://b.example/" } }
        assertEquals(listOf(baseUrl("https://a.example/") to baseUrl("https://b.example/")), changes)
    }
}
