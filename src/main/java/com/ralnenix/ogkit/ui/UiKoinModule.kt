/*
 * Builds a chain of singletons: localisation feeds the theme configuration, which feeds the theme
 * provider, while the announcer gets the system accessibility service.
 */
package com.ralnenix.ogkit.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.ui.theme.DefaultOGThemeConfiguration
import com.ralnenix.ogkit.ui.theme.LocalResourceOnlyL10n
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Theme, localisation and accessibility announcements shared by every screen; one instance each.
 */
val ui = module {
    single<OGL10n> { LocalResourceOnlyL10n(androidContext()) }
    // get() resolves the OGL10n single above, which is bound only under that interface type.
    single<OGThemeConfiguration> { DefaultOGThemeConfiguration(l10n = get()) }
    single { OGThemeProvider(get()) }
    single {
        // The manager is fetched once from the application context when the single is first
        // created.
        AccessibilityAnnouncer(
            accessibilityManager = androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager,
            context = androidContext(),
        )
    }
}
