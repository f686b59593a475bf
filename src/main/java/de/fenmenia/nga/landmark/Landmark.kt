package de.fenmenia.nga.landmark

/**
 * A landmark represents a type of interaction with a specific name and parameters.
 *
 * @property name represents the name of the Landmark.
 * @property attributes represents the required/optional attributes of the Landmark. An attribute name is always interpreted as a _json property_.
 */
public abstract class Landmark(
    public val name: String
) {
    public abstract val attributes: Map<String, Any?>

    /**
     * For example, a Touch action prints "action {cursor=touch}".
     */
    public override fun toString(): String = "$name $attributes"

    /**
     * A type of [Landmark] that represents an action in user interface.
     *
     * @constructor Creates a [Landmark] of 'Action' type.
     */
    public abstract class Action(
        override val attributes: Map<String, Any?>,
    ) : Landmark(name = "action") {
        public class View(attributes: Map<String, Any?>) :
            Action(
                attributes = attributes,
            ) {
            /**
             * The caller's attributes are added after "view", so a "view" key in them replaces the
             * given view.
             */
            public constructor(view: String, attributes: Map<String, Any?> = emptyMap()) : this(
                attributes = mapOf("view" to view) + attributes,
            )
        }

        public object Touch :
            Action(
                attributes = mapOf("cursor" to "touch"),
            )
    }

    /**
     * A type of [Landmark] whose name depends on the constructor used:
     * 'page' for a page view, 'userinterface' for a click on a target and 'adjust' for raw attributes.
     */
    public class Page private constructor(
        override val attributes: Map<String, Any?>,
        landmarkName: String,
    ) : Landmark(name = landmarkName) {
        /**
         * Takes the attributes as they are, under the name "adjust", and drops nothing.
         */
        public constructor(attributes: Map<String, Any?>) : this(
            attributes = attributes,
            landmarkName = "adjust",
        )

        /**
         * A null category is removed by filterNotNullValues, and additional attributes may replace
         * the fixed template and device values.
         */
        public constructor(
            name: String,
            category: String? = null,
            additionalAttributes: Map<String, Any?> = emptyMap(),
        ) : this(
            attributes = (
                mapOf<String, Any?>(
                    "name" to name,
                    "category" to category,
                    "template" to "3",
                    "device" to "app",
                ) + additionalAttributes
                ).filterNotNullValues(),
            landmarkName = "page",
        )

        public constructor(
            target: String,
        ) : this(
            target = target,
            attributes = emptyMap(),
        )

        /**
         * Named "userinterface"; a "click" key in the attributes replaces the target.
         */
        public constructor(
            target: String,
            attributes: Map<String, Any?>,
        ) : this(
            attributes = mapOf("click" to target) + attributes,
            landmarkName = "userinterface",
        )
    }
}
