/*
 * Tests the review rules against a real preferences DataStore and Play's fake review manager. They
 * cover the cool-down permission, the timestamp a launched review writes, and the checkout
 * handler's decision. The tests write the cool-down timestamp directly under the key the
 * permission reads, shifting it into the past to place a test before or after the cool-down ends.
 */
package com.ralnenix.ogkit.review

import android.app.Activity
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import com.google.android.play.core.review.testing.FakeReviewManager
import com.ralnenix.ogkit.base.ActivityListener
import java.io.File
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** When the app asks for a review: the cool-down, the feature switches and the checkout handler. */
@RunWith(RobolectricTestRunner::class)
class AppReviewRulesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own temp file. The file is
     * deleted at once so the DataStore starts with no stored timestamp.
     */
    private val dataStore = PreferenceDataStoreFactory.create {
        File.createTempFile("app_review", ".preferences_pb").apply { delete(); deleteOnExit() }
    }

    private fun reviewedDaysAgo(days: Int) = runBlocking {
        dataStore.edit {
            // For days = 29 this stores now minus 2,505,600,000 ms.
            it[longPreferencesKey("coolDownAppReviewPermissionTimestamp")] = System.currentTimeMillis() - days.days.inWholeMilliseconds
        }
    }

    @Test
    fun coolDownPermitsWithoutAnEarlierReviewAndOnlyOnceItIsOver() = runBlocking {
        // With 30 days: no timestamp permits, 29 days ago is inside the cool-down, and 31 days ago
        // is past it.
        val permission = CoolDownPermission(dataStore, MutableStateFlow(ReviewFeatureConfiguration(coolDownDurationInDays = 30)))
        assertEquals(true, permission.isAppReviewPermitted())
        reviewedDaysAgo(29)
        assertEquals(false, permission.isAppReviewPermitted())
        reviewedDaysAgo(31)
        assertEquals(true, permission.isAppReviewPermitted())
    }

    @Test
    fun aLaunchedReviewStartsTheCoolDown() = runBlocking {
        val config = MutableStateFlow(ReviewFeatureConfiguration(coolDownDurationInDays = 30))
        val permission = CoolDownPermission(dataStore, config)
        val activityListener = ActivityListener().apply {
            // One set-up activity, so the review has an activity to launch on.
            _activities.add(ActivityListener.TaskActivity(Robolectric.buildActivity(Activity::class.java).setup().get()))
        }
        // coroutineScope returns only once everything the review launched on it has finished, so
        // the timestamp is written before the check below.
        coroutineScope {
            val review = PlayStoreInAppReview(FakeReviewManager(RuntimeEnvironment.getApplication()), this, activityListener, permission, config)
            assertEquals(true, review.launchAppReview())
        }
        assertEquals(false, permission.isAppReviewPermitted())
    }

    @Test
    fun checkoutHandlerAsksOnlyWhenEnabledAfterCheckoutAndPermitted() = runBlocking {
        // Each decision runs in its own nested runBlocking scope on the shared store. The case
        // that writes a timestamp comes last so it cannot affect the others.
        fun decision(config: ReviewFeatureConfiguration, daysAgo: Int? = null): Boolean = runBlocking {
            daysAgo?.let { reviewedDaysAgo(it) }
            val configFlow = MutableStateFlow(config)
            val review = PlayStoreInAppReview(
                FakeReviewManager(RuntimeEnvironment.getApplication()), this, ActivityListener(),
                CoolDownPermission(dataStore, configFlow), configFlow,
            )
            AppReviewCheckoutCompletedHandler(review, configFlow).checkoutComplete()
        }
        assertEquals(true, decision(ReviewFeatureConfiguration()))
        assertEquals(false, decision(ReviewFeatureConfiguration(showReviewAfterCheckout = false)))
        assertEquals(false, decision(ReviewFeatureConfiguration(isEnabled = false)))
        assertEquals(false, decision(ReviewFeatureConfiguration(coolDownDurationInDays = 30), daysAgo = 1))
    }
}
