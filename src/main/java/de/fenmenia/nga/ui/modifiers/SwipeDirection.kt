package de.fenmenia.nga.ui.modifiers

/** Direction in which a carousel was swiped. */
enum class SwipeDirection {
    /**
     * Only horizontal directions exist, so a carousel swipe is one of these two.
     */
    Left,
    Right,
}
