/*
 * Runs one of 29 fixed bodies, or a fallback, for a single four-argument function. The classId
 * given at construction picks the body and never changes afterwards. Ids 0 to 17, and any id
 * outside 0..28, treat the arguments as a navigation destination (an animated content scope, the
 * back stack entry and the composer) and compose one screen, building a typed route from the entry
 * first when the screen needs one. Ids 18 to 28 treat them as a catalog element renderer (a
 * CatalogScope, an element spec, a ComposerImpl and Int change flags), and most of them refine
 * those flags before deciding whether to compose or skip. Every branch casts its arguments first,
 * so an id paired with the wrong argument types fails with ClassCastException before anything is
 * drawn.
 */
package de.fenmenia.nga.cart

import de.fenmenia.nga.foryou.ui.ForYouScreen
import de.fenmenia.nga.productfeed.ui.FeedScreen
import de.fenmenia.nga.cart.ui.Cart
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DefaultButtonColors
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.core.net.UriKt
import androidx.core.os.BundleCompat
import androidx.navigation.NavBackStackEntry
import androidx.room.Room
import coil3.compose.`SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`
import coil3.util.FileSystemsKt
import coil3.util.UtilsKt
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicatorSpec
import com.ralnenix.ogkit.gallery.elements.GalleryPageIndicatorSpec
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButtonSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarActionSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIconSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.resilience.ErrorImageSpec
import com.ralnenix.ogkit.update.ForceUpdateIconSpec
import de.fenmenia.nga.cart.ui.`CartKt$$ExternalSyntheticLambda0`
import de.fenmenia.nga.engagementUI.ui.catchyourdeal.CatchYourDealKt
import de.fenmenia.nga.engagementUI.ui.couponStore.CouponUIKt
import de.fenmenia.nga.engagementUI.ui.memorymatch.MemoryMatchKt
import de.fenmenia.nga.engagementUI.ui.shakeYourDeal.ShakeYourDealScreenKt
import de.fenmenia.nga.engagementUI.ui.slotmachine.SlotMachineScreenKt
import de.fenmenia.nga.engagementUI.ui.wheelOfFortune.WheelOfFortuneScreenKt
import de.fenmenia.nga.inbox.InboxMessageRoute
import de.fenmenia.nga.inbox.InboxOverviewRoute
import de.fenmenia.nga.inbox.ui.InboxMessageScreenKt
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsKt
import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsRoute
import de.fenmenia.nga.mybonprix.ui.HelpScreenKt
import de.fenmenia.nga.mybonprix.ui.SettingsScreenKt
import de.fenmenia.nga.productfeed.FeedRoute
import de.fenmenia.nga.push.ui.FenmeniaPushSettingsRoute
import de.fenmenia.nga.ui.`ComposableSingletons$FenmeniaCatalogContributorKt$$ExternalSyntheticLambda12`
import de.fenmenia.nga.ui.componentsOld.ButtonsKt
import de.fenmenia.nga.ui.modifiers.OnFirstVisibleKt
import de.fenmenia.nga.videofeed.ui.VideofeedKt
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import kotlin.math.MathKt
import kotlin.text.RegexKt
import okio.internal.`ResourceFileSystem$$ExternalSyntheticLambda0`
import pl.fenmenia.R

/**
 * Shared body for the navigation destinations and catalog element renderers; [classId] selects which one runs.
 */
class CartNavGraphContributorLambda0(val classId: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Arguments arrive untyped, and each branch gets their types back by casting. Only the catalog
     * branches read p4, as Int change flags; the destination branches never touch it, so for them
     * it may hold anything, including null.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        // classId is fixed per instance, so one instance always takes the same branch. Ids are not
        // range checked: any value below 0 or above 28 falls through to the final else branch.
        when (classId) {
            0 -> {
                // The scope is cast only as a type check and is not used afterwards; passing a
                // different scope implementation throws ClassCastException here.
                p1 as AnimatedContentScopeImpl
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // UtilsKt.toRoute builds the route object from the back stack entry, and the cast
                // to CartRoute throws if the result is another route type. The trailing 0 is
                // passed to the screen as its change flags.
                Cart(UtilsKt.toRoute(entry, CartRoute::class) as CartRoute, composer, 0)
            }
            1 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Branches 1 to 7 and 11 to 15 need no route arguments: the entry is only cast,
                // and the screen gets zero change flags and the composer.
                ShakeYourDealScreenKt.ShakeYourDealScreen(0, composer)
            }
            2 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                WheelOfFortuneScreenKt.WheelOfFortuneScreen(0, composer)
            }
            3 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                SlotMachineScreenKt.SlotMachineScreen(0, composer)
            }
            4 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                CouponUIKt.CouponScreen(0, composer)
            }
            5 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                MemoryMatchKt.MemoryMatchScreen(0, composer)
            }
            6 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                CatchYourDealKt.CatchYourDealScreen(0, composer)
            }
            7 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                ForYouScreen(0, composer)
            }
            8 -> {
                p1 as AnimatedContentScopeImpl
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                InboxMessageScreenKt.InboxOverviewScreen(
                    UtilsKt.toRoute(entry, InboxOverviewRoute::class) as InboxOverviewRoute, composer, 0
                )
            }
            9 -> {
                p1 as AnimatedContentScopeImpl
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Like the overview branch above, the message screen gets its route decoded from
                // the entry, so an entry from another destination type fails at the cast.
                InboxMessageScreenKt.InboxMessageScreen(
                    UtilsKt.toRoute(entry, InboxMessageRoute::class) as InboxMessageRoute, composer, 0
                )
            }
            10 -> {
                p1 as AnimatedContentScopeImpl
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                LastViewedProductsKt.LastViewedProducts(
                    UtilsKt.toRoute(entry, LastViewedProductsRoute::class) as LastViewedProductsRoute, composer, 0
                )
            }
            11 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                SettingsScreenKt.MyFenmeniaScreen(0, composer)
            }
            12 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                SettingsScreenKt.SocialMediaScreen(0, composer)
            }
            13 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                HelpScreenKt.HelpScreen(0, composer)
            }
            14 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                SettingsScreenKt.SettingsScreen(0, composer)
            }
            15 -> {
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                SettingsScreenKt.OssLicencesScreen(0, composer)
            }
            16 -> {
                p1 as AnimatedContentScopeImpl
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                FeedScreen(UtilsKt.toRoute(entry, FeedRoute::class) as FeedRoute, composer, 0)
            }
            17 -> {
                p1 as AnimatedContentScopeImpl
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // The push settings screen is reached through FileSystemsKt but is fed the same
                // way as the other routed screens, with the route decoded from the entry and flags
                // 0.
                FileSystemsKt.FenmeniaPushSettingsScreen(
                    UtilsKt.toRoute(entry, FenmeniaPushSettingsRoute::class) as FenmeniaPushSettingsRoute, composer, 0
                )
            }
            18 -> {
                p1 as CatalogScope
                val spec = p2 as PrimaryButtonSpec
                val impl = p3 as ComposerImpl
                // From here on, p4 holds flags from the caller. Bit 0 is handed to shouldExecute
                // on its own, and bits 0x10 to 0x40 describe the spec argument.
                var changed = p4 as Int
                // Record in the dirty flags whether the spec changed since the last composition
                if ((changed and 0x30) == 0) {
                    // Worked example: with changed = 0 the caller has given no answer for the
                    // spec, so the spec is compared with the last composition. A different spec
                    // ORs in 32 and an equal one ORs in 16, giving 32 or 16. Bit 0x40 switches the
                    // test from changed, which compares by equality, to changedInstance, which
                    // compares by identity.
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                // The second argument is false only when the masked bits are exactly 144 (0x80 and
                // 0x10 set, bit 0 clear). So 144 gives false, while 145 or 32 give true.
                // shouldExecute combines this with bit 0, and when it returns false skipToGroupEnd
                // keeps the earlier output.
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val text = spec.text
                    val enabled = spec.enabled
                    // The spec modifier gets fillMaxWidth(1.0f) appended before the button sees
                    // it; the secondary button branch below does the same.
                    val modifier = SizeKt.fillMaxWidth(spec.modifier, 1.0f)
                    impl.startReplaceGroup(-1857098366)
                    impl.end(false)
                    ButtonsKt.FenmeniaPrimaryButton(text, spec.onClick, modifier, enabled, null, impl, 32768)
                } else impl.skipToGroupEnd()
            }
            19 -> {
                p1 as CatalogScope
                val spec = p2 as TopAppBarActionSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val onClick = spec.onClick
                    val companion = Modifier.Companion_2
                    // invalid is true when the flags already say the spec changed (its bits masked
                    // by 0x70 equal 32), or when the spec is flagged by 0x40 and its instance
                    // differs. For example, changed = 16 gives false, so the stored block is
                    // reused.
                    val invalid = (changed and 0x70) == 32 || ((changed and 0x40) != 0 && impl.changedInstance(spec))
                    // Remembered semantics block, rebuilt when the spec changes
                    var semanticsBlock = impl.rememberedValue()
                    // Empty means nothing is stored yet, which is the case on first composition.
                    // The block is therefore built once then, and afterwards only when invalid is
                    // true.
                    if (invalid || semanticsBlock === Composer.Companion.Empty) {
                        // The block captures this spec, so a stored block would describe an
                        // outdated spec; that is why invalid forces a rebuild.
                        semanticsBlock = `CartKt$$ExternalSyntheticLambda0`(25, spec)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    // The action becomes an icon button with the spec's onClick and the remembered
                    // semantics. Its icon content is a lambda built around the spec and kept
                    // across recompositions by rememberComposableLambda.
                    CardKt.IconButton(
                        onClick,
                        SemanticsModifierKt.semantics(companion, false, semanticsBlock as Function1<*, *>),
                        false,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1174584628,
                            `ComposableSingletons$FenmeniaCatalogContributorKt$$ExternalSyntheticLambda12`(spec, 0),
                            impl
                        ),
                        impl,
                        1572864,
                        60
                    )
                } else impl.skipToGroupEnd()
            }
            20 -> {
                p1 as CatalogScope
                val spec = p2 as GalleryPageIndicatorSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Items, current index and scroll value go straight from the spec to the
                    // indicator, with flags 0. No full-width modifier is added here, unlike in the
                    // button branches.
                    ButtonsKt.ImageSliderIndicator(spec.items, spec.currentIndex, spec.scrollValue, spec.modifier, impl, 0)
                } else impl.skipToGroupEnd()
            }
            21 -> {
                p1 as CatalogScope
                val spec = p2 as SecondaryButtonSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val text = spec.text
                    val enabled = spec.enabled
                    val modifier = SizeKt.fillMaxWidth(spec.modifier, 1.0f)
                    impl.startReplaceGroup(-73458211)
                    impl.end(false)
                    ButtonsKt.FenmeniaSecondaryButton(text, spec.onClick, modifier, enabled, null, null, impl, 32768)
                } else impl.skipToGroupEnd()
            }
            22 -> {
                p1 as CatalogScope
                val spec = p2 as TertiaryButtonSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    val modifier = spec.modifier
                    val text = spec.text
                    val colors: DefaultButtonColors =
                        ButtonDefaults.textButtonColors_RGew2ao(Color.White, ColorKt.Color(4281742902L), 0L, impl, 4)
                    val onClick = spec.onClick
                    val enabled = spec.enabled
                    impl.startReplaceGroup(-2145188930)
                    impl.end(false)
                    ButtonsKt.FenmeniaTertiaryButton(text, onClick, modifier, colors, enabled, null, false, impl, 262144, 64)
                } else impl.skipToGroupEnd()
            }
            23 -> {
                p1 as CatalogScope
                val spec = p2 as TertiaryButtonSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Branch 23 renders the same TertiaryButtonSpec as branch 22, but at full
                    // width with 12 of vertical padding and other colors. Which look a spec gets
                    // depends only on the classId the renderer was built with. fillMaxWidth comes
                    // before the padding, so the padding sits inside the full width.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(spec.modifier, 1.0f), 0.0f, 12f, 1)
                    val text = spec.text
                    val colors: DefaultButtonColors =
                        ButtonDefaults.textButtonColors_RGew2ao(Color.Transparent, Color.White, 0L, impl, 4)
                    val onClick = spec.onClick
                    val enabled = spec.enabled
                    impl.startReplaceGroup(1844215261)
                    impl.end(false)
                    ButtonsKt.FenmeniaTertiaryButton(text, onClick, modifier, colors, enabled, null, false, impl, 262144, 64)
                } else impl.skipToGroupEnd()
            }
            24 -> {
                p1 as CatalogScope
                val spec = p2 as GalleryLoadingIndicatorSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Only the modifier comes from the spec; the sizes and the remaining arguments
                    // are constants, so this branch draws every gallery loading indicator the same
                    // way.
                    ButtonsKt.FenmeniaLoadingIndicator_jc59mvY(60f, 48f, 12f, 0L, 0L, impl, spec.modifier)
                } else impl.skipToGroupEnd()
            }
            25 -> {
                val scope = p1 as CatalogScope
                val spec = p2 as TopAppBarSpec
                val impl = p3 as ComposerImpl
                val changed = p4 as Int
                // This is the only catalog branch that also uses the scope. Bits 0x2 to 0x8 track
                // the scope the way bits 0x10 to 0x40 track the spec: with changed = 0, a changed
                // scope sets 4 and an unchanged one sets 2, and bit 8 selects changedInstance.
                var dirty = if ((changed and 6) == 0) {
                    (if (if ((changed and 8) == 0) impl.changed(scope) else impl.changedInstance(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The spec check reads the incoming changed value, which matches dirty in these
                // bits, and ORs its 32 or 16 on top of the scope result.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                // With the scope involved, the test widens to mask 0x93 compared against 146. For
                // example, dirty = 146 (0x80, 0x10 and 0x2 set) gives false, but a changed scope
                // (4 instead of 2) gives 144 after masking, and a changed spec gives 130; both
                // yield true.
                if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val title: TopAppBarTitle = spec.title
                    val navigationIcon = spec.navigationIcon
                    val secondLineContent = spec.secondLineContent
                    // The scope's bits from dirty (mask 0xe) are forwarded to TopAppBar together
                    // with constant flags, so the app bar receives what was learned about the
                    // scope here. The action content is a remembered lambda holding both the spec
                    // and the scope.
                    de.fenmenia.nga.ui.components.ButtonsKt.TopAppBar(
                        scope,
                        title,
                        spec.modifier,
                        false,
                        Expect_jvmKt.rememberComposableLambda(
                            -1168575055,
                            `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(26, spec, scope),
                            impl
                        ),
                        navigationIcon,
                        secondLineContent,
                        impl,
                        0x6008 or (dirty and 0xe),
                        68
                    )
                } else impl.skipToGroupEnd()
            }
            26 -> {
                p1 as CatalogScope
                val spec = p2 as TopAppBarNavigationIconSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // Each path opens its own replace group with a distinct key and closes it with
                    // end(false). Switching between icon and spacer across recompositions
                    // therefore replaces the group content instead of mixing the slots of the two
                    // layouts.
                    if (spec.navigationIcon != null) {
                        impl.startReplaceGroup(-767918378)
                        // This follows the same rule as the action branch: the remembered click
                        // handler is rebuilt on first composition, or when the spec is known to
                        // have changed or is found to differ.
                        val invalid = (changed and 0x70) == 32 || ((changed and 0x40) != 0 && impl.changedInstance(spec))
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === Composer.Companion.Empty) {
                            onClick = `ResourceFileSystem$$ExternalSyntheticLambda0`(8, spec)
                            impl.updateRememberedValue(onClick)
                        }
                        // The button is padded by 4 at start and end, tagged appbar_button_back so
                        // UI tests can find it, and passed through elevateClickTarget. Its icon
                        // content is a remembered lambda holding the spec.
                        CardKt.IconButton(
                            onClick as Function0<*>,
                            OnFirstVisibleKt.elevateClickTarget(
                                TestTagKt.testTag(
                                    OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion_2, 4f, 0.0f, 4f, 0.0f, 10),
                                    "appbar_button_back"
                                )
                            ),
                            false,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -418374835,
                                `URLParserKt$$ExternalSyntheticLambda0`(21, spec),
                                impl
                            ),
                            impl,
                            1572864,
                            60
                        )
                        impl.end(false)
                    } else {
                        // No navigation icon: keep the title offset with a spacer
                        impl.startReplaceGroup(-767364377)
                        // The spacer is a fixed 16 square, so the layout keeps a consistent offset
                        // when no navigation icon exists.
                        OffsetKt.Spacer(impl, SizeKt.size_3ABfNKs(Modifier.Companion_2, 16f))
                        impl.end(false)
                    }
                } else impl.skipToGroupEnd()
            }
            27 -> {
                p1 as CatalogScope
                p2 as ForceUpdateIconSpec
                val impl = p3 as ComposerImpl
                val changed = p4 as Int
                // The spec is cast but never read, so no spec comparison happens and only mask
                // 0x81 against 128 decides. For example, changed = 128 gives false, while 129 sets
                // bit 0 and makes the test true.
                if (impl.shouldExecute(changed and 1, (changed and 0x81) != 128)) {
                    // The animation always comes from the forced_update raw resource. The
                    // composition is remembered through rememberLottieComposition and its current
                    // value is passed on, with the other arguments constant.
                    UriKt.LottieAnimation(
                        BundleCompat.rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.forced_update), impl).value,
                        null,
                        0,
                        impl,
                        0,
                        4194302
                    )
                } else impl.skipToGroupEnd()
            }
            28 -> {
                p1 as CatalogScope
                val spec = p2 as ErrorImageSpec
                val impl = p3 as ComposerImpl
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (if ((changed and 0x40) == 0) impl.changed(spec) else impl.changedInstance(spec)) 32 else 16)
                }
                if (impl.shouldExecute(changed and 1, (changed and 0x91) != 144)) {
                    // The animation is chosen by the error type's ordinal: 0 plays error_internet,
                    // 1 plays error_general, and any other ordinal throws
                    // NoWhenBranchMatchedException during composition.
                    val animationRes = when (spec.errorType.ordinal) {
                        0 -> R.raw.error_internet
                        1 -> R.raw.error_general
                        else -> throw NoWhenBranchMatchedException()
                    }
                    UriKt.LottieAnimation(
                        BundleCompat.rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes), impl).value,
                        null,
                        0,
                        impl,
                        0,
                        4194302
                    )
                } else impl.skipToGroupEnd()
            }
            else -> {
                // This is the fallback for every id not listed above, including negative ids and
                // ids from 29 upwards. The arguments are treated as a destination, and the video
                // feed screen is composed with flags 0.
                p1 as AnimatedContentScopeImpl
                p2 as NavBackStackEntry
                val composer = p3 as Composer
                VideofeedKt.Videofeed(0, composer)
            }
        }
        // Each branch's rendering is a side effect on the composer. The function itself returns
        // Unit whenever no cast and no error-type lookup has thrown first.
        return Unit
    }
}
