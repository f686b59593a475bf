/*
 * A splash step that blocks normal app start when the repository reports any required update, and
 * opens that update's intent instead. Other kinds of update are dropped.
 */
package de.fenmenia.nga.base.splash

import com.ralnenix.ogkit.splash.SplashContributor
import com.ralnenix.ogkit.update.AppUpdate
import com.ralnenix.ogkit.update.AppUpdateRepository
import kotlin.time.Duration

class ForceAppUpdateSplashContributor(private val updateRepository: AppUpdateRepository) :
    SplashContributor {
    /**
     * Null means the updates have not been fetched yet. An empty list is cached too, so later
     * calls never query again.
     */
    private var cachedResponse: List<AppUpdate.RequiredUpdate>? = null

    override suspend fun getResult(timeout: Duration): SplashContributor.Result {
        // Required updates are fetched once and reused on later calls.
        val updates = cachedResponse ?: updateRepository.getAvailableUpdates()
            .filterIsInstance<AppUpdate.RequiredUpdate>().also { cachedResponse = it }
        if (updates.isEmpty()) {
            return SplashContributor.Result.Ok
        }
        // Only the first required update's intent is used, at the priority that prevents app
        // start.
        return SplashContributor.Result.VetoRegularAppStart(
            SplashContributor.SplashVetoTarget.ActivityTarget(
                updates.first().futureIntent
            ),
            SplashContributor.VetoPriority.PREVENT_APP_START
        )
    }
}
