package de.fenmenia.nga.landmark.touch

/** Keeps the initializer together with the touch repository it works on. */
internal class FirstTouchHolder(
    val initializer: FirstTouchInitializer,
    val touchRepository: TouchRepository,
)
