/*
 * Base for action and direction constants, storing the string value that tracking event attributes
 * are built from.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou;

public abstract class ClickWishlistActionEvent$Action {
    public final String value;

    public ClickWishlistActionEvent$Action(String value) {
        this.value = value;
    }
}
