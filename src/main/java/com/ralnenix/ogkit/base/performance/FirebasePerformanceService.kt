/*
 * Adapts Firebase Performance to PerformanceService by wrapping each new Firebase trace in a
 * CompoundTrace.
 */
package com.ralnenix.ogkit.base.performance

import com.google.firebase.perf.FirebasePerformance

class FirebasePerformanceService(private val firebasePerformance: FirebasePerformance) :
    PerformanceService {

    override fun newTrace(name: String): Performance.Trace {
        return Performance.CompoundTrace(firebasePerformance.newTrace(name))
    }
}
