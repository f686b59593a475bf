package de.fenmenia.nga.lastviewedproducts.ui;

/**
 * Side effects for one-time UI events.
 */
public interface Effect {
}
