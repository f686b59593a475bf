/*
 * Wraps the view model as a one-argument event callback that passes each event on to onEvent
 * unchanged.
 */
package de.fenmenia.nga.mybonprix.ui

internal class MyFenmeniaScreenEventSink(
    private val model: MyFenmeniaViewModel,
    private val classId: Int,
) : Function1<MyFenmeniaContract.Event, Unit> {
    override fun invoke(event: MyFenmeniaContract.Event) {
        // Every branch does the same, so classId never changes which event is sent.
        when (this.classId) {
            0 -> model.onEvent(event)
            1 -> model.onEvent(event)
            2 -> model.onEvent(event)
            3 -> model.onEvent(event)
            else -> model.onEvent(event)
        }
    }
}
