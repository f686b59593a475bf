/*
 * Declares an empty final class with no fields or methods.
 */
package de.fenmenia.nga.landmark;

public final class LandmarkTrackingEventMapper {
}
