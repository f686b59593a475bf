package de.fenmenia.nga.mybonprix.ui

import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class MyFenmeniaRepository(
    public val myFenmeniaRepository: de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaRepository,
) {
    public val _myFenmeniaData = MutableStateFlow(MyFenmeniaData(false, false, null))
    public val myFenmeniaDataFlow: StateFlow<MyFenmeniaData> = _myFenmeniaData.asStateFlow()

    public suspend fun refresh() {
        // A null result leaves the last emitted data in place, so the flow holds
        // MyFenmeniaData(false, false, null) until a refresh succeeds.
        myFenmeniaRepository.getData().result?.let { result ->
            _myFenmeniaData.emit(
                result,
            )
        }
    }

    /** Asks the shop to send the newsletter's confirmation mail to [emailAddress]. */
    public suspend fun subscribeToNewsletter(emailAddress: String) = myFenmeniaRepository.subscribeToNewsletter(emailAddress)
}
