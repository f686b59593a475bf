// Stand-in for the annotation com.google.firebase.perf.metrics.AddTrace (firebase-perf, not on
// Maven Central); without the Firebase bytecode plugin it marks the method only.
package com.google.firebase.perf.metrics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AddTrace {
    String name();

    boolean enabled() default true;
}
