/*
 * Turns a fixed choice into a no-argument click callback that sends OnClickInbox for 0, Refresh
 * for 1 and OnClickSettings for any other classId.
 */
package de.fenmenia.nga.mybonprix.ui

// classId selects which screen event is sent when invoked
internal class MyFenmeniaScreenEventAction(
    private val model: MyFenmeniaViewModel,
    private val classId: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (this.classId) {
            0 -> model.onEvent(MyFenmeniaContract.Event.OnClickInbox)
            1 -> model.onEvent(MyFenmeniaContract.Event.Refresh)
            else -> model.onEvent(MyFenmeniaContract.Event.OnClickSettings)
        }
    }
}
