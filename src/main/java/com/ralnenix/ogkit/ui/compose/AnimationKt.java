/*
 * Holds a shared easing value built once at class load by wrapping an
 * AccelerateDecelerateInterpolator in MaterialButton$$ExternalSyntheticLambda0 with the argument
 * 15.
 */
package com.ralnenix.ogkit.ui.compose;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

import com.google.android.material.button.MaterialButton$$ExternalSyntheticLambda0;

public abstract class AnimationKt {
    public static final MaterialButton$$ExternalSyntheticLambda0 AccelerateDecelerateEasing = new MaterialButton$$ExternalSyntheticLambda0(15, new AccelerateDecelerateInterpolator());

    static {
        new AnticipateOvershootInterpolator();
    }
}
