package de.fenmenia.shoppingappkit.base.banderole

/**
 * The screens a banderole can be requested for; [screenId] is the value the banderole API expects.
 */
enum class BanderoleScreen(val screenId: String) {
    /**
     * Renaming a constant is harmless; changing screenId changes what is requested.
     */
    INBOX("inbox"),
    HOME("home"),
    PDP("pdp"),
}
