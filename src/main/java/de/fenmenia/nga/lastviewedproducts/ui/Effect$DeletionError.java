/*
 * Represents a failed deletion as one shared value. Any instance equals any other, the hash code
 * is fixed, and toString gives the plain name.
 */
package de.fenmenia.nga.lastviewedproducts.ui;

public final class Effect$DeletionError implements Effect {

    public static final Effect$DeletionError INSTANCE = new Effect$DeletionError();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Effect$DeletionError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1525255338;
    }

    @Override
    public final String toString() {
        return "DeletionError";
    }
}
