/*
 * Declares an empty final class that holds no state or behaviour.
 */
package de.fenmenia.shoppingappkit.base.tracking;

public final class LandmarkRepository {
}
