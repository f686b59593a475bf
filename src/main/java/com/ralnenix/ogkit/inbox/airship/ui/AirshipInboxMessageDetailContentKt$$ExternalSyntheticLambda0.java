/*
 * Restart lambda that re-runs one of two composables with the same captured message, callbacks,
 * padding and flags. Its invoke takes the Composer and an Integer, picks the target by class id,
 * sets bit 0 of the stored flags and forwards everything, returning Unit.
 */
package com.ralnenix.ogkit.inbox.airship.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import com.urbanairship.messagecenter.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.RegexKt;

public final class AirshipInboxMessageDetailContentKt$$ExternalSyntheticLambda0 implements Function2 {
    public final Message message;
    public final Function0 onError;
    public final Function1 onLink;
    public final Function0 onLoadingFinish;
    // 0 recomposes AirshipInboxMessageDetailContent, any other value WebViewMessageView
    public final int $r8$classId;
    public final PaddingValues paddingValues;
    /**
     * Change flags captured when the lambda was built; invoke ORs bit 0 into a copy and never
     * modifies the field.
     */
    public final int flags;

    /**
     * Sets class id 1 and takes loading-finish, then error, then link callback.
     */
    public AirshipInboxMessageDetailContentKt$$ExternalSyntheticLambda0(Message message, Function0 function0, Function0 function02, Function1 function1, PaddingValues paddingValues, int i) {
        this.$r8$classId = 1;
        this.message = message;
        this.onLoadingFinish = function0;
        this.onError = function02;
        this.onLink = function1;
        this.paddingValues = paddingValues;
        this.flags = i;
    }

    /**
     * Sets class id 0 and takes the link callback first; both constructors fill the same fields,
     * so only the id differs.
     */
    public AirshipInboxMessageDetailContentKt$$ExternalSyntheticLambda0(Message message, Function1 function1, Function0 function0, Function0 function02, PaddingValues paddingValues, int i) {
        this.$r8$classId = 0;
        this.message = message;
        this.onLink = function1;
        this.onLoadingFinish = function0;
        this.onError = function02;
        this.paddingValues = paddingValues;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int $default;
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // With flags 6, updateChangedFlags receives 6 | 1 = 7.
                $default = Updater.updateChangedFlags(this.flags | 1);
                RegexKt.AirshipInboxMessageDetailContent($default, this.paddingValues, composer, this.message, this.onLoadingFinish, this.onError, this.onLink);
                return Unit.INSTANCE;
            default:
                $default = Updater.updateChangedFlags(this.flags | 1);
                RegexKt.WebViewMessageView($default, this.paddingValues, composer, this.message, this.onLoadingFinish, this.onError, this.onLink);
                return Unit.INSTANCE;
        }
    }
}
