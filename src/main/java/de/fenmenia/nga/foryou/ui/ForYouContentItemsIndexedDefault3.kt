/*
 * Renders one lazy-list row by index, with classId choosing the row type: 0 is a product carousel
 * built from a ForYouCarouselState, 1 is a tenant selection entry, and any other value is an inbox
 * message followed by a divider. Each branch works out which of the item scope and the index
 * changed. It then either emits the row inside its own replace group or skips to the group end.
 * items must hold the matching type at each index, or the cast fails.
 */
package de.fenmenia.nga.foryou.ui

import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.tenantselection.TenantSelectionItem
import com.ralnenix.ogkit.tenantselection.TenantSelectionUiKt
import de.fenmenia.nga.foryou.ui.components.BenefitTagsKt
import de.fenmenia.nga.inbox.ui.components.InboxInfoKt
import de.fenmenia.nga.inbox.ui.components.`MessageListKt$MessageList$1$2$1$1$1$1`

class ForYouContentItemsIndexedDefault3(
    val items: List<*>,
    val onEvent: (Any?) -> Unit,
    val classId: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(out1: Any?, out2: Any?, out3: Any?, out4: Any?): Any? {
        when (classId) {
            0 -> {
                val index = (out2 as Number).toInt()
                val composer = out3 as ComposerImpl
                val changed = (out4 as Number).toInt()
                // collect which of the item scope and index changed since the last composition
                var dirty = changed
                // Bits 1 and 2 say whether the caller already knows the scope's state. Only when
                // both are clear does it compare, adding 4 if the scope changed or 2 if it is
                // equal.
                if ((changed and 6) == 0) {
                    dirty = dirty or (if (composer.changed(out1)) 4 else 2)
                }
                // The index follows the same rule in bits 4 and 5: 32 if it changed, 16 if it is
                // equal.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The body runs unless the force bit 0 is clear and the masked bits equal 146. For
                // changed 0 with scope and index both equal, dirty is 18 and 18 and 0x93 is 18,
                // which is not 146, so the row still runs.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val state = items[index] as ForYouCarouselState
                    // Each row type opens a group under its own key, and the group must be closed
                    // by end before the branch returns.
                    composer.startReplaceGroup(1290323350)
                    // The next-to-last argument moves the index's change bits into
                    // ProductCarousel's first slot. For dirty 32, (32 and 0x7e) shr 3 is 4, and 4
                    // and 0xe is 4, which reports the index as changed.
                    BenefitTagsKt.ProductCarousel(
                        index,
                        state.title,
                        state.subtitle,
                        state.items,
                        state.infoText,
                        onEvent,
                        composer,
                        (dirty and 0x7e) shr 3 and 0xe,
                        0,
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val index = (out2 as Number).toInt()
                val composer = out3 as ComposerImpl
                val changed = (out4 as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or (if (composer.changed(out1)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as TenantSelectionItem
                    composer.startReplaceGroup(1994804371)
                    TenantSelectionUiKt.TenantSelectionListItem(item, onEvent, composer, 0)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val index = (out2 as Number).toInt()
                val composer = out3 as ComposerImpl
                val changed = (out4 as Number).toInt()
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = dirty or (if (composer.changed(out1)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    val message = items[index] as InboxMessage
                    composer.startReplaceGroup(745563368)
                    // The click lambda is rebuilt only when onEvent or the message instance
                    // changes, or when the slot still holds Empty. The rememberedValue reads must
                    // happen in the same order on every call.
                    val clickChanged = composer.changed(onEvent) or composer.changedInstance(message)
                    var onClick = composer.rememberedValue()
                    if (clickChanged || onClick === Composer.Companion.Empty) {
                        onClick = `MessageListKt$MessageList$1$2$1$1$1$1`(onEvent, message, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // The index's change bits stay in 0x70, which is MessageItem's second slot.
                    // The fixed 8 is added in the message's own slot.
                    InboxInfoKt.MessageItem(message, index, onClick as Function0<*>, composer, dirty and 0x70 or 8)
                    // The divider uses a constant color copied with alpha 0.16.
                    CardKt.HorizontalDivider_9IZ8Weo(
                        null,
                        0.0f,
                        Color.`copy_wmQWz5c$default`(0.16f, ColorKt.Color(4278190080L)),
                        composer,
                        0,
                        3,
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
