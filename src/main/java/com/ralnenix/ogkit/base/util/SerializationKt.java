/*
 * Builds one shared kotlinx.serialization Json instance once, when the class initializes, by
 * applying a configuration block to the default Json.
 */
package com.ralnenix.ogkit.base.util;

import com.ralnenix.appkit.base.JsonKt$$ExternalSyntheticLambda0;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonImpl;
import kotlinx.serialization.json.JsonKt;

public abstract class SerializationKt {

    /**
     * Assigned in the static initializer, so every reader shares the same instance.
     */
    public static final JsonImpl lenientJson;

    static {
        JsonKt$$ExternalSyntheticLambda0 lenientConfig = new JsonKt$$ExternalSyntheticLambda0(23);
        Json defaultJson = Json.Default;
        // Json(from, builder) starts from the settings of Json.Default and then applies the
        // configuration block.
        lenientJson = JsonKt.Json(defaultJson, lenientConfig);
        JsonKt.Json(lenientJson, new JsonKt$$ExternalSyntheticLambda0(24));
    }
}
