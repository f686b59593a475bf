/*
 * Holds the arguments of one of two composable calls so Compose can replay it. The first
 * constructor sets kind 0, which calls InboxInfoKt.MessageItem with a message, an index and a
 * callback. The second constructor sets kind 1, which calls GreetingKt.SmallLegalText with a text
 * and a modifier. invoke chooses the call by kind and always returns Unit.
 */
package de.fenmenia.nga.inbox.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.ralnenix.ogkit.inbox.api.InboxMessage;

import de.fenmenia.nga.mybonprix.ui.components.GreetingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageItemLambda
        implements Function2 {
    /**
     * Only the constructors set this field, to 0 or 1. invoke treats any value other than 0 as the
     * SmallLegalText case.
     */
    public final int kind;
    public final Object data;
    public final int index;
    public final Object extra;
    public final int flags;

    public MessageItemLambda(InboxMessage message, int index, Function0 function0, int flags) {
        kind = 0;
        data = message;
        this.index = index;
        extra = function0;
        this.flags = flags;
    }

    public MessageItemLambda(String text, Modifier modifier, int index, int flags) {
        kind = 1;
        data = text;
        extra = modifier;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (kind) {
            case 0: {
                InboxMessage message = (InboxMessage) data;
                Function0 function0 = (Function0) extra;
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                int updateChangedFlags = Updater.updateChangedFlags(flags | 1);
                InboxInfoKt.MessageItem(message, index, function0, composer, updateChangedFlags);
                break;
            }
            default: {
                String string = (String) data;
                Modifier modifier = (Modifier) extra;
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // In this case the index field holds the changed bits, which get bit 0 set. flags
                // goes in as the last argument.
                GreetingKt.SmallLegalText(string, modifier, composer, Updater.updateChangedFlags(index | 1), flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
