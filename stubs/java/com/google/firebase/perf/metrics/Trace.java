// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, not on Maven Central):
// start and stop send nothing; attributes are kept so they can be read back.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * Any name and value are kept, unlike Firebase, which drops invalid or excess attributes.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
