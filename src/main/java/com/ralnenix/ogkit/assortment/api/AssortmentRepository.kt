package com.ralnenix.ogkit.assortment.api

import com.ralnenix.ogkit.base.resilience.Either

/**
 * The category tree, plus a store of navigation entries so a page can be handed a string id
 * instead of the entry.
 */
interface AssortmentRepository {

    /** The shop's category tree. */
    suspend fun getAssortment(): Either<Assortment>

    /** Keeps [entry] so an assortment page can read it back; returns the id to read it by. */
    suspend fun store(entry: NavigationEntry): String

    /** The entry kept by [store] under [id], or null. */
    suspend fun load(id: String): NavigationEntry?

    /** Remembers [entry] as the root category last shown. */
    suspend fun setLatestAssortmentEntity(entry: NavigationEntry)

    /** The root category last shown, or null. */
    suspend fun getLatestAssortmentEntity(): NavigationEntry?
}
