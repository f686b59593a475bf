/*
 * Supplies the click-name value "goToSettings" in a shared INSTANCE, which the go-to-settings
 * click event uses. Instances differ only by reference: equals checks the class alone and hashCode
 * returns one constant.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin;

import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.ClickWishlistActionEvent$Action;

public final class ClickPushOptInGoToSettingsEvent$ClickName$GoToSettings extends ClickWishlistActionEvent$Action {
    public static final ClickPushOptInGoToSettingsEvent$ClickName$GoToSettings INSTANCE = new ClickPushOptInGoToSettingsEvent$ClickName$GoToSettings("goToSettings");

    public ClickPushOptInGoToSettingsEvent$ClickName$GoToSettings(String value) {
        super(value);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ClickPushOptInGoToSettingsEvent$ClickName$GoToSettings) ? false : true;
    }

    public int hashCode() {
        return -1144120400;
    }

    public String toString() {
        // The label here is capitalised, unlike the "goToSettings" string given to the superclass.
        return "GoToSettings";
    }
}
