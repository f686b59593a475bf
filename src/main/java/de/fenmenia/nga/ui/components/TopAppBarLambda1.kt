/*
 * Runs one of two composable bodies chosen by classId, using the fields set by its constructors.
 * Body 0 lays out a column node by hand, holding a TopAppBar built from the title, actions and
 * navigation lambdas, then the optional bottom content and a thin divider. Any other classId calls
 * TertiaryButton, casting the loosely typed fields back to the types the second constructor
 * stored. p1 must be a Composer in both bodies, and p2 the changed flags in body 0.
 */
package de.fenmenia.nga.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import coil3.compose.`SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import de.fenmenia.nga.mybonprix.ui.HelpScreenLambda3
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

class TopAppBarLambda1 : Function2<Any?, Any?, Any?> {
    val classId: Int
    val modifier: Modifier
    /**
     * content, title, action, extra and trailing hold different types per constructor: bottom
     * content, title, actions, navigation and its lambda in body 0, and label, action, second
     * string, text style and shape in the button body.
     */
    val content: Any?
    val title: Any?
    val action: Function<*>?
    val flag: Boolean
    val scope: CatalogScope
    val extra: Any?
    val trailing: Any?

    constructor(
        modifier: Modifier,
        function: Function2<*, *, *>?,
        topAppBarTitle: TopAppBarTitle,
        function2: Function2<*, *, *>?,
        z: Boolean,
        catalogScope: CatalogScope,
        function3: Function3<*, *, *, *>?,
        impl: ComposableLambdaImpl,
    ) {
        this.classId = 0
        this.modifier = modifier
        this.content = function
        this.title = topAppBarTitle
        this.action = function2
        this.flag = z
        this.scope = catalogScope
        this.extra = function3
        this.trailing = impl
    }

    /**
     * Its Int parameter is not stored; invoke passes fixed changed flags to TertiaryButton
     * instead.
     */
    constructor(
        catalogScope: CatalogScope,
        str: String,
        function0: Function0<*>,
        modifier: Modifier,
        str2: String,
        z: Boolean,
        textStyle: TextStyle,
        shape: Shape,
        i: Int,
    ) {
        this.classId = 1
        this.scope = catalogScope
        this.content = str
        this.action = function0
        this.modifier = modifier
        this.title = str2
        this.flag = z
        this.extra = textStyle
        this.trailing = shape
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (this.classId != 0) {
            com.ralnenix.ogkit.ui.catalog.elements.ButtonsKt.TertiaryButton(
                this.scope,
                this.content as String,
                this.action as Function0<Unit>,
                this.modifier,
                this.title as String,
                this.flag,
                this.extra as TextStyle,
                this.trailing as Shape,
                p1 as Composer,
                Updater.updateChangedFlags(196617),
            )
            return Unit
        }
        val bottomContent = this.content as Function2<Any?, Any?, *>?
        val topAppBarTitle = this.title as TopAppBarTitle
        val actions = this.action as Function2<*, *, *>?
        val navigation = this.extra as Function3<*, *, *, *>?
        val impl = this.trailing as ComposableLambdaImpl
        val intValue = p2 as Int
        val composer = p1 as ComposerImpl
        // Low two bits equal to 2, e.g. p2 = 2, let the composer skip, while 3 or 0 force the
        // body; when skipping, skipToGroupEnd keeps the previous content.
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            // Column holding the app bar, the optional bottom content and a divider.
            val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, composer, 0)
            // Composite key hash, current locals and materialized modifier are collected before
            // the node starts, so they can be applied to it right after.
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(composer, this.modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            composer.startReusableNode()
            // A fresh node is created only while inserting; on recomposition the existing node is
            // reused and the setters below update it.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.init_impl(composer, hashCode, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
            val companion = Modifier.Companion_2
            // The title, actions and navigation lambdas are remembered under fixed keys; actions
            // receives the action, flag and scope, and navigation receives extra and trailing.
            AppBarKt.TopAppBar_GHTll3U(
                Expect_jvmKt.rememberComposableLambda(
                    -1787276928,
                    `URLParserKt$$ExternalSyntheticLambda0`(23, topAppBarTitle),
                    composer,
                ),
                companion,
                Expect_jvmKt.rememberComposableLambda(
                    -1956895870,
                    HelpScreenLambda3(actions, this.flag, this.scope),
                    composer,
                ),
                Expect_jvmKt.rememberComposableLambda(
                    -1579012053,
                    `SubcomposeAsyncImageKt$$ExternalSyntheticLambda2`(navigation, impl),
                    composer,
                ),
                0.0f,
                null,
                null,
                composer,
                3510,
            )
            // Distinct group keys for absent and present bottom content keep their slots apart
            // when the content appears or disappears; the content is invoked with changed flags of
            // 0.
            if (bottomContent == null) {
                composer.startReplaceGroup(1664384669)
            } else {
                composer.startReplaceGroup(53689828)
                bottomContent.invoke(composer, 0)
            }
            composer.end(false)
            // A divider of thickness 1 in a fixed color copied at 0.16 alpha separates the bar and
            // bottom content from what follows.
            CardKt.HorizontalDivider_9IZ8Weo(
                companion,
                1f,
                Color.`copy_wmQWz5c$default`(
                    0.16f,
                    ColorKt.Color(4290295992L),
                ),
                composer,
                54,
                0,
            )
            // end(true) closes the reusable node started above; it must pair with
            // startReusableNode, or the composer's group stack goes out of balance.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
