/*
 * Immutable value describing one confetti piece: its position, packed Compose color, size,
 * rotation and three speeds. Equality, hashing and text all cover the eight fields, so two pieces
 * with the same numbers are interchangeable, for example as map keys.
 */
package de.fenmenia.nga.engagementUI.ui;

import androidx.collection.IntIntPair$$ExternalSyntheticOutline0;
import androidx.compose.ui.graphics.Color;

public final class CelebrationOverlayKt$ConfettiEffect$ConfettiPiece {
    /**
     * The color is a Compose Color packed into a long, so it is compared and printed through
     * Color's helpers rather than as a raw number.
     */
    public final long color;
    public final float horizontalSpeed;
    public final float rotation;
    public final float rotationSpeed;
    public final float size;
    public final float speed;
    public final float x;
    public final float y;

    /**
     * Parameters come in a different order from the fields, with color third. Positional calls
     * must follow this order.
     */
    public CelebrationOverlayKt$ConfettiEffect$ConfettiPiece(float x, float y, long color, float size, float speed, float rotation, float rotationSpeed, float horizontalSpeed) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.size = size;
        this.speed = speed;
        this.rotation = rotation;
        this.rotationSpeed = rotationSpeed;
        this.horizontalSpeed = horizontalSpeed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CelebrationOverlayKt$ConfettiEffect$ConfettiPiece)) {
            return false;
        }
        CelebrationOverlayKt$ConfettiEffect$ConfettiPiece celebrationOverlayKt$ConfettiEffect$ConfettiPiece = (CelebrationOverlayKt$ConfettiEffect$ConfettiPiece) obj;
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0.
        // This matches how Float.hashCode behaves, so equal pieces hash alike.
        if (Float.compare(this.x, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.y) != 0) {
            return false;
        }
        if (!Color.equals_impl0(this.color, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.color)) {
            return false;
        }
        if (Float.compare(this.size, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.size) != 0) {
            return false;
        }
        if (Float.compare(this.speed, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.speed) != 0) {
            return false;
        }
        if (Float.compare(this.rotation, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.rotation) != 0) {
            return false;
        }
        if (Float.compare(this.rotationSpeed, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.rotationSpeed) != 0) {
            return false;
        }
        if (Float.compare(this.horizontalSpeed, celebrationOverlayKt$ConfettiEffect$ConfettiPiece.horizontalSpeed) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash starts from Float.hashCode(x) times 31 and passes through nested calls taking
        // y, color, size, speed, rotation and rotationSpeed in turn, each with 31.
        // Float.hashCode(horizontalSpeed) is added last. Keep the set of fields the same as in
        // equals so that equal pieces hash alike.
        return Float.hashCode(this.horizontalSpeed) + IntIntPair$$ExternalSyntheticOutline0.m(this.rotationSpeed, IntIntPair$$ExternalSyntheticOutline0.m(this.rotation, IntIntPair$$ExternalSyntheticOutline0.m(this.speed, IntIntPair$$ExternalSyntheticOutline0.m(this.size, IntIntPair$$ExternalSyntheticOutline0.m(this.color, IntIntPair$$ExternalSyntheticOutline0.m(this.y, Float.hashCode(this.x) * 31, 31), 31), 31), 31), 31), 31);
    }

    public final String toString() {
        // Color.toString_impl renders the packed long as a readable color instead of its raw bits.
        String color2 = Color.toString_impl(this.color);
        StringBuilder sb = new StringBuilder("ConfettiPiece(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", color=");
        sb.append(color2);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", rotationSpeed=");
        sb.append(this.rotationSpeed);
        sb.append(", horizontalSpeed=");
        sb.append(this.horizontalSpeed);
        sb.append(")");
        return sb.toString();
    }
}
