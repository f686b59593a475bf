/*
 * Annotation holding one identifier string, kept at runtime so reflection can read it.
 */
package com.ralnenix.ogkit.base.configuration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternativeFeatureId {
    String identifier();
}
