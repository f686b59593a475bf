package de.fenmenia.nga.brame.ui

import org.koin.core.parameter.parametersOf

/**
 * Merged lambdas over one captured string; [classId] selects between building
 * Koin parameters and building log messages.
 */
class BrameScreenLambda4(val url: String?, val classId: Int) : Function0<Any?> {

    /**
     * url may be null, and string concatenation then yields the text null. Any classId other than
     * 0 to 3 gives the loading message.
     */
    override fun invoke(): Any? {
        return when (classId) {
            0 -> parametersOf(url)
            1 -> "Showing error! " + url
            2 -> "Mark read and show message! " + url
            3 -> "Message already loaded: " + url
            else -> "Loading message: " + url
        }
    }
}
