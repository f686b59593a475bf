package com.ralnenix.ogkit.ui.theme

import androidx.compose.runtime.Composable
import com.ralnenix.appkit.l10n.OGL10n

/**
 * The localisation of the surrounding theme, read as a property; throws outside an OGTheme.
 */
val l10n: OGL10n
    /**
     * Reads LocalL10n at the call site, so the value follows the nearest provider.
     */
    @Composable get() = LocalL10n.current
