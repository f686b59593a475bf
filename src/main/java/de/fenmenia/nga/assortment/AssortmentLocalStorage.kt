package de.fenmenia.nga.assortment

import com.ralnenix.ogkit.assortment.api.NavigationEntry

/**
 * Keeps assortment entries on the device: the entries of opened pages, read back by id, and the
 * root category last shown.
 */
interface AssortmentLocalStorage {

    /** Stores [entry] and returns the id it is read back by. */
    suspend fun store(entry: NavigationEntry): String

    /**
     * Null when nothing was stored under id.
     */
    suspend fun get(id: String): NavigationEntry?

    /** Remembers [entry] as the root category last shown, without waiting for the write. */
    fun setLatestRootEntry(entry: NavigationEntry)

    /**
     * Null until a root entry has been written.
     */
    suspend fun getLatestRootEntry(): NavigationEntry?
}
