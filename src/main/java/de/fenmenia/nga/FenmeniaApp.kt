/*
 * Application class, open for subclassing, adds nothing to BaseApplication.
 */
package de.fenmenia.nga

import com.ralnenix.ogkit.base.BaseApplication

open class FenmeniaApp : BaseApplication()
