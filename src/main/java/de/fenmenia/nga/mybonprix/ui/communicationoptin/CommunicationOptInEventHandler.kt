/*
 * Forwards each UI event unchanged to the view model, as a function object that composables can
 * remember and pass as a lambda.
 */
package de.fenmenia.nga.mybonprix.ui.communicationoptin

class CommunicationOptInEventHandler(
    private val model: CommunicationOptInViewModel,
    private val classId: Int,
) : (CommunicationOptInContract.Event) -> Unit {
    override fun invoke(event: CommunicationOptInContract.Event) {
        when (classId) {
            0 -> model.onEvent(event)
            else -> model.onEvent(event)
        }
    }
}
