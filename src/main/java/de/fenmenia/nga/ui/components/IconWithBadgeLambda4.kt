/*
 * Re-invokes one of three composables, IconWithBadge, TextFieldSelectionHandle or UserGreeting,
 * with the arguments captured when the instance was built. Each constructor fixes classId and
 * fills the shared first, second, flag and changed fields with the types its composable needs, and
 * invoke casts them back.
 */
package de.fenmenia.nga.ui.components

import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.style.ResolvedTextDirection
import de.fenmenia.nga.mybonprix.ui.components.GreetingKt
import kotlin.jvm.functions.Function2

class IconWithBadgeLambda4 : Function2<Any?, Any?, Unit> {
    /**
     * Set to 0, 1 or 2 by the constructors and used by invoke to pick the branch; any other value
     * would reach the UserGreeting branch.
     */
    val classId: Int
    val first: Any?
    val flag: Boolean
    val second: Any?
    val changed: Int

    constructor(impl: ComposableLambdaImpl, z: Boolean, function: Function2<*, *, *>?, i: Int) {
        this.classId = 0
        this.first = impl
        this.flag = z
        this.second = function
        this.changed = i
    }

    constructor(
        z: Boolean,
        direction: ResolvedTextDirection,
        manager: TextFieldSelectionManager,
        i: Int,
    ) {
        this.classId = 1
        this.flag = z
        this.first = direction
        this.second = manager
        this.changed = i
    }

    /**
     * Parameter order differs from field order: i becomes the changed flags and the two strings
     * become first and second.
     */
    constructor(i: Int, str: String, str2: String, z: Boolean) {
        this.classId = 2
        this.first = str
        this.second = str2
        this.flag = z
        this.changed = i
    }

    // Dispatches to one of three merged recomposition lambdas selected by classId.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (this.classId) {
            0 -> {
                ButtonsKt.IconWithBadge(
                    this.first as ComposableLambdaImpl,
                    this.flag,
                    this.second as Function2<Composer, Int, Unit>?,
                    p1 as Composer,
                    Updater.updateChangedFlags(this.changed or 1),
                )
            }

            1 -> {
                SimpleLayoutKt.TextFieldSelectionHandle(
                    this.flag,
                    this.first as ResolvedTextDirection,
                    this.second as TextFieldSelectionManager,
                    p1 as Composer,
                    Updater.updateChangedFlags(this.changed or 1),
                )
            }

            else -> {
                GreetingKt.UserGreeting(
                    this.first as String,
                    this.second as String,
                    this.flag,
                    p1 as Composer,
                    Updater.updateChangedFlags(this.changed or 1),
                )
            }
        }
    }
}
