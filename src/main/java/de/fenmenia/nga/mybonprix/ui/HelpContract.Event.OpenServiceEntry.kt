package de.fenmenia.nga.mybonprix.ui

import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig

/** Open the given service entry. */
data class OpenServiceEntry(val serviceEntry: MyFenmeniaUrlsFeatureConfig.ServiceEntry) : Event
