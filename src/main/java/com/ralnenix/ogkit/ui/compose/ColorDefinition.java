/*
 * Holds a single ColorDefinition instance and two grey colour values, each computed once in the
 * static initializer from a long passed through ColorKt.Color.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.ui.graphics.ColorKt;

public final class ColorDefinition {
    public static final ColorDefinition INSTANCE = new ColorDefinition();
    public static final long grey50;
    public static final long grey100;

    static {
        ColorKt.Color(4294309365L);
        grey50 = ColorKt.Color(4293322470L);
        ColorKt.Color(4287598479L);
        grey100 = ColorKt.Color(4284900966L);
        ColorKt.Color(4286758470L);
    }
}
