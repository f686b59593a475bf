package de.fenmenia.shoppingappkit.brame

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class BrameRepository(private val brameApi: _BrameApiImpl) {
    /**
     * Default dispatcher is set up for background work here.
     */
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default
}
