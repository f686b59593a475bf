/*
 * Renders the top bar, or a whole small screen, for many screens through one two-argument
 * composable function type. The integer classId picks the branch and scope is passed to every bar.
 * The two constructors differ in how classId is set: the two-argument one fixes it at 5, while the
 * three-argument one takes it from i. Most branches check the change flags before building a bar
 * titled from a string resource or a literal. Branch 10 wraps a scaffold whose top bar is another
 * instance of this class built with id 11.
 */
package de.fenmenia.nga.cart.ui

import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.OpaqueKey
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarKt
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import de.fenmenia.nga.mybonprix.ui.SettingsScreenKt
import de.fenmenia.nga.ui.components.ButtonsKt
import kotlin.text.RegexKt
import kotlin.text.UStringsKt
import pl.fenmenia.R

// Top bar composables of several screens, selected by classId.
class CartScreenLambda : (Any?, Any?) -> Any? {

    /**
     * Selects the branch run by invoke. Ids 0–15 each have their own branch, and any other value,
     * including negatives, renders the wishlist bar.
     */
    @JvmField
    val classId: Int

    /**
     * Catalog scope passed to whichever bar or banner is drawn. It is fixed at construction.
     */
    @JvmField
    val scope: CatalogScope

    // This constructor always builds the consent banner variant.
    @Suppress("UNUSED_PARAMETER")
    constructor(scope: CatalogScope, i: Int) {
        this.classId = 5
        this.scope = scope
    }

    /**
     * Uses i as the classId, and the byte b has no effect. Branch 10 calls this form to create the
     * id-11 top bar.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(scope: CatalogScope, i: Int, b: Byte) {
        this.classId = i
        this.scope = scope
    }

    /**
     * The composer arrives as the first argument and the change flags as the second. Every branch
     * returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (this.classId) {
            0 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                // With no parameters besides the composer, only bits 0–1 matter. Flags of 2 give 2
                // & 3 = 2, so shouldExecute may skip, while flags of 0 or 3 force the body to run.
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // The title is resolved from resources during composition through the
                    // composer, so it follows the current configuration.
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.cart_title, impl))
                    TopAppBarKt.TopAppBar(this.scope, title, null, null, null, null, null, impl, 8, 62)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // This bar is built with an empty title string.
                    val title = TopAppBarTitle.Companion.fromString("")
                    TopAppBarKt.TopAppBar(this.scope, title, null, null, null, null, null, impl, 8, 62)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // Ids 2 and 3 produce the same navigation icon with all defaults and no title
                    // bar.
                    TopAppBarKt.TopAppBarNavigationIcon(this.scope, false, false, null, null, impl, 0, 31)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            3 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    TopAppBarKt.TopAppBarNavigationIcon(this.scope, false, false, null, null, impl, 0, 31)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.brame_title, impl))
                    // This variant uses ButtonsKt.TopAppBar rather than TopAppBarKt.TopAppBar,
                    // which ids 0, 1, 8 and the fallback use. It passes an extra false argument
                    // and a different defaults mask.
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = composerArg as Composer
                changedArg as Int
                // Unlike the other branches, there is no skip check here, so the banner is invoked
                // on every call. It receives flags from updateChangedFlags(9) rather than the
                // incoming flags.
                UStringsKt.ConsentBanner(this.scope, composer, Updater.updateChangedFlags(9))
            }
            6 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // The title is a fixed literal, not a resource, so it does not follow the
                    // app's locale.
                    val title = TopAppBarTitle.Companion.fromString("Meine Gutscheine")
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.forYouPage_title, impl))
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.lastViewedProducts_title, impl))
                    TopAppBarKt.TopAppBar(this.scope, title, null, null, null, null, null, impl, 8, 62)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.mybonprixHelp_title, impl))
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            10 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                // Builds a full scaffold instead of a bar. The content slot is a shared value from
                // SettingsScreenKt, and the top bar lambda is remembered so recompositions reuse
                // it.
                if (impl.shouldExecute(1 and intValue, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    // Scaffold whose top bar is the variant with id 11
                    ScaffoldKt.Scaffold_TvnljyQ(
                        null,
                        Expect_jvmKt.rememberComposableLambda(-1477639936, CartScreenLambda(this.scope, 11, 0), impl),
                        null, null, null, 0, 0L, 0L, null, SettingsScreenKt.ossLicenseContent, impl, 805306416, 509
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            11 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.oss_license_title, impl))
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.mybonprixSettings_title, impl))
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.mybonprixSocial_title, impl))
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString("Dein Feed")
                    // Uses OGKitTopAppBar, which takes fewer arguments and a plain flags value of
                    // 8 instead of a defaults mask.
                    TopAppBarKt.OGKitTopAppBar(this.scope, title, null, null, null, null, impl, 8)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.pushNotifications_settings_title_android, impl))
                    ButtonsKt.TopAppBar(this.scope, title, null, false, null, null, null, impl, 8, 126)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // The fallback for any classId outside 0–15 is the wishlist title bar.
                val composer = composerArg as Composer
                val intValue = changedArg as Int
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val invocation: OpaqueKey = ComposerKt.invocation
                    val title = TopAppBarTitle.Companion.fromString(RegexKt.stringResource(R.string.wishlist_title, impl))
                    TopAppBarKt.TopAppBar(this.scope, title, null, null, null, null, null, impl, 8, 62)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
        // Unit is returned even when the body was skipped, since callers only need the side
        // effects on the composer.
        return Unit
    }
}
