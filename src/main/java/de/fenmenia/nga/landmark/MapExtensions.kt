package de.fenmenia.nga.landmark

/**
 * Drops the entries whose value is null, keeping the order of the others.
 */
fun <K, V : Any> Map<out K, V?>.filterNotNullValues(): Map<K, V> =
    buildMap { this@filterNotNullValues.forEach { (key, value) -> if (value != null) put(key, value) } }
