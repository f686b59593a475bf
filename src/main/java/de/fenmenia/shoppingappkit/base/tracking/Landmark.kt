package de.fenmenia.shoppingappkit.base.tracking

import kotlinx.serialization.Serializable

/**
 * Landmarks are used to identify the different logical phases within an app.
 */
@Serializable
public sealed class Landmark {
    public abstract val name: String?

    /**
     * User actions are used to track an action's details that occur on the client.
     *
     * @param name user action's name
     * @param attributes user action's details
     */
    @Serializable
    public class Action(override val name: String, public val attributes: Map<String, String>) : Landmark()

    /**
     * User interface is used to track updated views (screens, fragments, compose fragments, etc.)
     */
    @Serializable
    public sealed class UserInterface : Landmark() {
        // Unless overridden, UI landmarks have no name, so toString gives "null null".
        override val name: String? = null
    }

    /**
     * Only Action adds its attributes; other landmarks print "null" in their place.
     */
    override fun toString(): String = "$name ${(this as? Action)?.attributes}"
}
