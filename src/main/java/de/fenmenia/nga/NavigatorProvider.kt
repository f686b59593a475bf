/*
 * Acts as a zero-argument provider whose invoke picks a value by id. Ids 0, 2 and any id outside 0
 * to 5 resolve InboxNavigator from the scope, 4 resolves FenmeniaPushNavigator, and 5 resolves
 * FeedNavigator. Ids 1 and 3 return the DataStore preferences file for "cache" and for
 * "coolDownAppReviewPermission".
 */
package de.fenmenia.nga

import androidx.datastore.preferences.preferencesDataStoreFile
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import de.fenmenia.nga.productfeed.FeedNavigator
import de.fenmenia.nga.push.FenmeniaPushNavigator
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

// Provider lambdas sharing one class; the id selects which value is produced.
class NavigatorProvider(
    private val scope: Scope,
    private val id: Int
) : Function0<Any?> {
    /**
     * Nothing is cached: every call performs a fresh scope lookup or builds a new File.
     */
    override fun invoke(): Any? = when (id) {
        0 -> {
            val clazz = InboxNavigator::class
            scope.get<InboxNavigator>(clazz, null, null)
        }
        1 -> {
            val fileName = "cache"
            // Returns the file named "cache.preferences_pb" in the datastore folder of the app's
            // files directory; only the path is built, and no file is created here.
            scope.androidContext().preferencesDataStoreFile(fileName)
        }
        2 -> {
            val clazz = InboxNavigator::class
            scope.get<InboxNavigator>(clazz, null, null)
        }
        3 -> {
            val fileName = "coolDownAppReviewPermission"
            scope.androidContext().preferencesDataStoreFile(fileName)
        }
        4 -> {
            val clazz = FenmeniaPushNavigator::class
            scope.get<FenmeniaPushNavigator>(clazz, null, null)
        }
        5 -> {
            val clazz = FeedNavigator::class
            scope.get<FeedNavigator>(clazz, null, null)
        }
        else -> {
            val clazz = InboxNavigator::class
            scope.get<InboxNavigator>(clazz, null, null)
        }
    }
}
