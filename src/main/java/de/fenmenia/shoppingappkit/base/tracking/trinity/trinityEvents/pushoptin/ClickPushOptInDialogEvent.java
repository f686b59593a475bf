/*
 * Base for push opt-in click events exposed through TrinityEvent. Each constructor sets classId
 * and a map keyed clickName and object, filled from the tokens' value fields; getSchemaName maps
 * classId to one of three schema names, so the constructor a subclass calls picks its schema,
 * while the version stays 1.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent;
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class ClickPushOptInDialogEvent implements TrinityEvent {

    // Event kind: 0 = opt-in dialog, 1 = go to settings, 2 = system prompt
    public final int classId;
    /**
     * Built once per instance; getAttributes returns this same map, and Kotlin's mapOf keeps the
     * entry order clickName then object.
     */
    public final Map<String, String> attributes;

    public ClickPushOptInDialogEvent(
            ClickWishlistActionEvent$Action clickName,
            ClickWishlistActionEvent$Action objectType
    ) {
        classId = 0;
        attributes = MapsKt.mapOf(
                new Pair<>("clickName", clickName.value),
                new Pair<>("object", objectType.value)
        );
    }

    /**
     * System prompt kind: classId 2, and the object attribute is the literal "button" rather than
     * a passed token.
     */
    public ClickPushOptInDialogEvent(ClickWishlistActionEvent$Action clickName) {
        classId = 2;
        attributes = MapsKt.mapOf(
                new Pair<>("clickName", clickName.value),
                new Pair<>("object", "button")
        );
    }

    // The unused byte only distinguishes this constructor from the dialog one
    public ClickPushOptInDialogEvent(
            ClickWishlistActionEvent$Action clickName,
            ClickWishlistActionEvent$Action objectType,
            byte unused
    ) {
        classId = 1;
        attributes = MapsKt.mapOf(
                new Pair<>("clickName", clickName.value),
                new Pair<>("object", objectType.value)
        );
    }

    @Override
    public final String getSchemaName() {
        switch (classId) {
            case 0:
                return "CLICK_PUSHOPTIN_DIALOG";
            case 1:
                return "CLICK_PUSHOPTIN_GO_TO_SETTINGS";
            // Any classId other than 0 or 1 lands here, so classId 2 maps to the system schema.
            default:
                return "CLICK_PUSHOPTIN_SYSTEM";
        }
    }

    @Override
    public final long getSchemaVersion() {
        return 1L;
    }

    @Override
    public final Map getAttributes() {
        return attributes;
    }
}
