package com.ralnenix.appkit.resources

/**
 * Represents an error caused by IO components.
 */
open class IOException : Exception()
