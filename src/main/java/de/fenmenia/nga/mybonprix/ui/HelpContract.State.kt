package de.fenmenia.nga.mybonprix.ui

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig

/** State of the help screen. */
data class State(
    val callCenter: HelpViewModel.CallcenterData,
    val serviceEntries: List<MyFenmeniaUrlsFeatureConfig.ServiceEntry>,
    val showAppFeedback: Boolean
)
