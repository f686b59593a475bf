/*
 * Marker type for the wishlist screen's events; it declares no methods.
 */
package de.fenmenia.nga.wishlist.ui;

public interface Event {
}
