/*
 * Builds one of four tracking events, picked by which constructor runs. Each constructor records a
 * case number and builds a fixed attribute map. getAttributes, getSchemaName and getSchemaVersion
 * switch on that number to report the matching map, schema name and version. The map is built once
 * at construction, and every getAttributes call returns that same map. Attribute values come from
 * the value field of the actions passed in.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class PageForYouEvent implements TrinityEvent {
    // 0: for-you page, 1: carousel swipe, 2: push permission state, 3: push opt-in dialog
    public final int $r8$classId;
    /**
     * Declared as Object but set to a Map by every constructor; the private getters cast it back.
     */
    public final Object attributes;

    public PageForYouEvent() {
        this.$r8$classId = 0;
        this.attributes = MapsKt.mapOf(new Pair("type", "forYouPage"), new Pair("name", "forYouPage"), new Pair("version", "v1"));
    }

    public PageForYouEvent(String str, ClickWishlistActionEvent$Action action) {
        this.$r8$classId = 1;
        // Example: str "Next" with the Right direction gives clickName "appForYouPageNextRight";
        // str is concatenated as is, so a null str becomes "null".
        this.attributes = MapsKt.mapOf(new Pair("clickName", "appForYouPage" + str + action.value), new Pair("object", "swipe"));
    }

    public PageForYouEvent(ClickWishlistActionEvent$Action action, ClickWishlistActionEvent$Action action2, ClickWishlistActionEvent$Action action3) {
        this.$r8$classId = 2;
        // Keys follow argument order: the first argument's value becomes statusAppOptIn, the
        // second statusSystemOptin, the third combinedOptIn.
        this.attributes = MapsKt.mapOf(new Pair("statusAppOptIn", action.value), new Pair("statusSystemOptin", action2.value), new Pair("combinedOptIn", action3.value));
    }

    public PageForYouEvent(ClickWishlistActionEvent$Action action) {
        this.$r8$classId = 3;
        this.attributes = MapsKt.mapOf(new Pair("pushOptinDialogId", action.value), new Pair("name", "pushOptin"), new Pair("type", "pushOptin"));
    }

    private Map getPageForYouAttributes() {
        return (Map) this.attributes;
    }

    private Map getCarouselNextArticlesAttributes() {
        return (Map) this.attributes;
    }

    private Map getPushPermissionStateAttributes() {
        return (Map) this.attributes;
    }

    private Map getPushOptInDialogAttributes() {
        return (Map) this.attributes;
    }

    @Override // de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent
    public Map getAttributes() {
        switch (this.$r8$classId) {
            case 0:
                return getPageForYouAttributes();
            case 1:
                return getCarouselNextArticlesAttributes();
            case 2:
                return getPushPermissionStateAttributes();
            // Case 3 and any other number report the push opt-in dialog map.
            default:
                return getPushOptInDialogAttributes();
        }
    }

    @Override // de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent
    public String getSchemaName() {
        switch (this.$r8$classId) {
            case 0:
                return "PAGE_FOR_YOU";
            case 1:
                return "CLICK_CAROUSEL_NEXT_ARTICLES";
            case 2:
                return "APP_PUSH_PERMISSION_STATE";
            default:
                return "PAGE_PUSHOPTIN_DIALOG";
        }
    }

    @Override // de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent
    public long getSchemaVersion() {
        switch (this.$r8$classId) {
            case 0:
                return 1L;
            case 1:
                // Versions differ per case: case 1 reports 12, case 2 reports 2, and cases 0 and 3
                // both report 1.
                return 12L;
            case 2:
                return 2L;
            default:
                return 1L;
        }
    }
}
