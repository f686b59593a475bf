package de.fenmenia.nga.mybonprix.ui

import android.content.Intent

/** Starts the given [Intent]. */
data class StartActivity(val intent: Intent)
