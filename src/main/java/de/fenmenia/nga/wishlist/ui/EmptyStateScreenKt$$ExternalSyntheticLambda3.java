/*
 * Adapts a one-argument event callback into a no-argument action. The constructor stores a case
 * number and the callback. Each invoke passes one fixed event object for that number to the
 * callback and returns Unit. One class serves wishlist, account-page, communication opt-in and
 * push screens, so the number chosen at construction decides which screen's event is sent. The
 * callback sees only the event, never the number.
 */
package de.fenmenia.nga.wishlist.ui;

import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract$Event$OnClickAccountDetails;
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract$Event$OnClickCoupons;
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract$Event$OnClickForYou;
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract$Event$OnClickInvoices;
import de.fenmenia.nga.mybonprix.ui.MyFenmeniaContract$Event$OnClickOrderHistory;
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract$Event$OnClickDataPrivacy;
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract$Event$OnClickNewsletterOptIn;
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract$Event$OnClickNotificationSettings;
import de.fenmenia.nga.mybonprix.ui.communicationoptin.CommunicationOptInContract$Event$OnClickPushOptIn;
import de.fenmenia.nga.push.ui.FenmeniaPushContract$Event$ActivateNotificationButtonClick;
import de.fenmenia.nga.push.ui.FenmeniaPushContract$Event$OnLegalClicked;
import de.fenmenia.nga.push.ui.FenmeniaPushContract$Event$OnPushSettingsClicked;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Implements Function0 so an instance can be handed wherever a no-argument click handler is
 * expected; both fields are final, so an instance never changes after construction.
 */
public final class EmptyStateScreenKt$$ExternalSyntheticLambda3 implements Function0 {
    // selects which event is sent to the callback
    public final int $r8$classId;
    /**
     * Receives the event on each invoke; whatever it returns is discarded in favour of Unit.
     */
    public final Function1 f$0;

    /**
     * Any int is accepted here; numbers outside 0 to 14 are not rejected but fall to the default
     * case in invoke.
     */
    public EmptyStateScreenKt$$ExternalSyntheticLambda3(int i, Function1 function1) {
        this.$r8$classId = i;
        this.f$0 = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: a handler built with 3 passes OnClickInvoices.INSTANCE to the callback each
        // time it is invoked.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.invoke(Event$OnClickContinueShopping.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.f$0.invoke(MyFenmeniaContract$Event$OnClickAccountDetails.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.f$0.invoke(MyFenmeniaContract$Event$OnClickOrderHistory.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.f$0.invoke(MyFenmeniaContract$Event$OnClickInvoices.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.f$0.invoke(MyFenmeniaContract$Event$OnClickCoupons.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.f$0.invoke(MyFenmeniaContract$Event$OnClickForYou.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.f$0.invoke(CommunicationOptInContract$Event$OnClickDataPrivacy.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.f$0.invoke(CommunicationOptInContract$Event$OnClickNewsletterOptIn.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.f$0.invoke(CommunicationOptInContract$Event$OnClickDataPrivacy.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.f$0.invoke(CommunicationOptInContract$Event$OnClickNotificationSettings.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.f$0.invoke(CommunicationOptInContract$Event$OnClickPushOptIn.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                // Unlike the other cases, this one creates a new event object on every invoke
                // instead of passing a shared instance.
                this.f$0.invoke(new FenmeniaPushContract$Event$ActivateNotificationButtonClick());
                return Unit.INSTANCE;
            case 12:
                this.f$0.invoke(FenmeniaPushContract$Event$OnLegalClicked.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.f$0.invoke(FenmeniaPushContract$Event$OnPushSettingsClicked.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.f$0.invoke(Event$OnClickLogIn.INSTANCE);
                return Unit.INSTANCE;
            // Numbers outside 0 to 14, negative ones included, send the same event as case 0.
            default:
                this.f$0.invoke(Event$OnClickContinueShopping.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
