/*
 * Holds a tab's left edge and width as Dp values stored in raw floats, with value-based equality,
 * hashing and a Dp-formatted string form.
 */
package de.fenmenia.nga.ui.componentsOld;

import androidx.compose.ui.unit.Dp;

import com.google.gson.stream.JsonToken$EnumUnboxingLocalUtility;

public final class TabPosition {
    public final float left;
    public final float width;

    public TabPosition(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition)) {
            return false;
        }
        TabPosition tabPosition = (TabPosition) obj;
        // Two positions are equal only when both left and width match under Dp's own comparison.
        if (Dp.equals_impl0(this.left, tabPosition.left) && Dp.equals_impl0(this.width, tabPosition.width)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the hash of left plus the hash of width, so swapping the two values
        // usually changes the hash.
        return Float.hashCode(this.width) + (Float.hashCode(this.left) * 31);
    }

    @Override
    public final String toString() {
        // Each value is printed through Dp.toString_impl, for example TabPosition(left=12.0.dp,
        // width=80.0.dp).
        return JsonToken$EnumUnboxingLocalUtility.m("TabPosition(left=", Dp.toString_impl(this.left), ", width=", Dp.toString_impl(this.width), ")");
    }
}
