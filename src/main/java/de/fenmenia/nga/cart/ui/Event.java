/*
 * Marker interface with no members, implemented by the cart UI event classes.
 */
package de.fenmenia.nga.cart.ui;

public interface Event {}
