/*
 * Implements PerformanceService with traces that measure elapsed time on a monotonic clock. On
 * stop, each trace writes that time and its attributes to Timber at its log level.
 */
package com.ralnenix.ogkit.base.performance

import timber.log.Timber
import kotlin.time.TimeSource

class LogPerformanceService : PerformanceService {

    override fun newTrace(name: String): Performance.Trace {
        return LogTrace(name, android.util.Log.INFO)
    }

    class LogTrace(private val name: String, private val logLevel: Int) : Performance.Trace {
        private val attributes = mutableMapOf<String, String>()
        private val metrics = mutableMapOf<String, Any>()

        private var start: TimeSource.Monotonic.ValueTimeMark? = null
        private var end: TimeSource.Monotonic.ValueTimeMark? = null


        /**
         * Every value goes under the same key, so a later call replaces the earlier one.
         */
        override fun putAttribute(value: String) {
            attributes["result"] = value
        }

        override fun start() {
            start = TimeSource.Monotonic.markNow()
        }

        /**
         * Warns and returns if start was never called or stop already ran, so a trace logs its
         * timing at most once. The local copy of start lets the null check smart-cast.
         */
        override fun stop() {
            val start = start

            if (start == null) {
                Timber.w("Trace $name was not started before stopping.")
                return
            }

            if (end != null) {
                Timber.w("Trace $name was already stopped.")
                return
            }

            end = TimeSource.Monotonic.markNow()
            Timber.log(
                logLevel,
                "Trace $name completed in ${end!! - start}; attributes: $attributes, " +
                    "metrics: $metrics"
            )
        }
    }
}
