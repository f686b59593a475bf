/*
 * Empty FileProvider subclass; all behavior comes from androidx FileProvider.
 */
package com.ralnenix.ogkit.sharing

import androidx.core.content.FileProvider

class SharingFileProvider : FileProvider()
