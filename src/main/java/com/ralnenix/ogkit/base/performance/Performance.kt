/*
 * Fans one trace out to several performance backends. newTrace asks each PerformanceService for a
 * trace, optionally starts it, and bundles the results in a CompoundTrace. CompoundTrace forwards
 * putAttribute, start and stop either to each trace in a list or to a single Firebase trace.
 */
package com.ralnenix.ogkit.base.performance

class Performance(private val services: ArrayList<PerformanceService>) {

    fun newTrace(name: String, autoStart: Boolean): CompoundTrace {
        val traces = ArrayList<Trace>(services.size)
        for (service in services) {
            val trace = service.newTrace(name)
            if (autoStart) {
                trace.start()
            }
            traces.add(trace)
        }
        return CompoundTrace(traces)
    }

    interface Trace {
        fun putAttribute(value: String)
        fun start()
        fun stop()
    }

    class CompoundTrace : Trace {
        /**
         * Holds either an ArrayList of Trace or a Firebase trace, depending on the constructor
         * used. The when branches below dispatch on that type.
         */
        private val traces: Any

        constructor(traces: ArrayList<Trace>) {
            this.traces = traces
        }

        constructor(trace: com.google.firebase.perf.metrics.Trace) {
            this.traces = trace
        }

        /**
         * Firebase traces take a key, so the value is stored under result, the same key LogTrace
         * uses.
         */
        override fun putAttribute(value: String) {
            when (traces) {
                is ArrayList<*> -> traces.forEach {
                    (it as Trace).putAttribute(value)
                }
                is com.google.firebase.perf.metrics.Trace ->
                    traces.putAttribute("result", value)
            }
        }

        override fun start() {
            when (traces) {
                is ArrayList<*> -> traces.forEach {
                    (it as Trace).start()
                }
                is com.google.firebase.perf.metrics.Trace -> traces.start()
            }
        }

        override fun stop() {
            when (traces) {
                is ArrayList<*> -> traces.forEach {
                    (it as Trace).stop()
                }
                is com.google.firebase.perf.metrics.Trace -> traces.stop()
            }
        }
    }
}
