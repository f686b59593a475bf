package com.ralnenix.appkit.resources

/**
 * This [IOException] represents cases in which the requested resource could not be found.
 */
class ResourceNotFoundException : IOException()
