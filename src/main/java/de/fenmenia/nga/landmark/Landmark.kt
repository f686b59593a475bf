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
        public class View(params: Map<String, Any?>) :
            Action(
                attributes = params,
            ) {
            /**
             * The caller's params are added after "view", so a "view" key in them replaces the
             * given value.
             */
            public constructor(value: String, params: Map<String, Any?> = emptyMap()) : this(
                params = mapOf("view" to value) + params,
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
        public constructor(params: Map<String, Any?>) : this(
            attributes = params,
            landmarkName = "adjust",
        )

        /**
         * A null category is removed by filterNotNullValues, and params may replace the fixed
         * template and device values.
         */
        public constructor(
            name: String,
            category: String? = null,
            params: Map<String, Any?> = emptyMap(),
        ) : this(
            attributes = (
                mapOf<String, Any?>(
                    "name" to name,
                    "category" to category,
                    "template" to "3",
                    "device" to "app",
                ) + params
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
