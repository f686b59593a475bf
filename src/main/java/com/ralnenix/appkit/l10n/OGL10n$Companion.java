/*
 * Stateless singleton exposed as the OGL10n interface's Companion field.
 */
package com.ralnenix.appkit.l10n;

public final class OGL10n$Companion {
    public static final OGL10n$Companion $$INSTANCE = new OGL10n$Companion();
}
