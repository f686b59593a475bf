package de.fenmenia.nga.push

/**
 * Which push opt-in screen to show, named by the id a caller (web page, deep link) passes.
 */
enum class PushOptInScreenId(val id: String) {
    /**
     * Ids are compared exactly, so "backinstock" falls back to DEFAULT.
     */
    DEFAULT("default"),
    CHECKOUT_COMPLETE("checkout_complete"),
    BACK_IN_STOCK("backInStock");

    companion object {
        /** The screen with this id; a missing or unknown id gives [DEFAULT]. */
        operator fun invoke(id: String?): PushOptInScreenId = entries.firstOrNull { it.id == id } ?: DEFAULT
    }
}
