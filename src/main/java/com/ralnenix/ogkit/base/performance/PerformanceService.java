/*
 * Declares a single operation: creating a Performance.Trace identified by name.
 */
package com.ralnenix.ogkit.base.performance;

public interface PerformanceService {

    Performance.Trace newTrace(String name);

}
