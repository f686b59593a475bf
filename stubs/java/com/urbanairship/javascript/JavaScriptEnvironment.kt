// Stand-in for the Airship SDK's JavaScriptEnvironment: the getters a web view's Airship JS bridge offers.
package com.urbanairship.javascript

import com.urbanairship.json.JsonValue

class JavaScriptEnvironment private constructor(val getters: Map<String, JsonValue>) {
    class Builder {
        private val getters = linkedMapOf<String, JsonValue>()

        fun addGetter(functionName: String, value: JsonValue): Builder = apply { getters[functionName] = value }

        fun build(): JavaScriptEnvironment = JavaScriptEnvironment(getters.toMap())
    }
}
