// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not on Maven
// Central). A fetch reads the flat JSON object (key -> string value) in the project file
// config/remote-config.json, or in the file named by the system property "fenmenia.remoteConfig";
// activate makes the fetched values the active ones.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.io.File

class FirebaseRemoteConfig internal constructor() {
    private var active: Map<String, String> = emptyMap()
    private var fetched: Map<String, String>? = null

    /** The active values by key. */
    val all: Map<String, FirebaseRemoteConfigValue>
        @Synchronized get() = active.mapValues { (_, value) -> Value(value) }

    /** Reads the settings file; the minimum fetch interval has no meaning here. */
    @Synchronized
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> =
        try {
            // The read is synchronous, so the task is already complete on return, unlike Firebase,
            // which fetches from its server later.
            fetched = readSettings()
            Tasks.forResult(null)
        } catch (exception: Exception) {
            Tasks.forException(exception)
        }

    /** Completes with true when fetched values were activated. */
    @Synchronized
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        fetched = null
        active = values
        return Tasks.forResult(true)
    }

    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch(0)
        return if (fetch.isSuccessful) activate() else Tasks.forException(fetch.exception!!)
    }

    private fun readSettings(): Map<String, String> {
        val file = File(System.getProperty(SETTINGS_PROPERTY) ?: DEFAULT_SETTINGS_FILE)
        if (!file.isFile) return emptyMap()
        return Json.parseToJsonElement(file.readText()).jsonObject.mapValues { (_, value) ->
            // Values are strings; other JSON values are kept in their JSON text form.
            if (value is JsonPrimitive && value.isString) value.content else value.toString()
        }
    }

    private class Value(private val value: String) : FirebaseRemoteConfigValue {
        override fun asString(): String = value
        override fun toString(): String = value
    }

    companion object {
        const val SETTINGS_PROPERTY = "fenmenia.remoteConfig"
        const val DEFAULT_SETTINGS_FILE = "config/remote-config.json"

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
