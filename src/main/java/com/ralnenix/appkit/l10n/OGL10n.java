package com.ralnenix.appkit.l10n;

import kotlin.Pair;
import kotlinx.coroutines.flow.Flow;

public interface OGL10n {
    public static final OGL10n$Companion Companion = OGL10n$Companion.$$INSTANCE;

    /**
     * Resolves a key, with each pair supplying a named value to substitute.
     */
    String resolve(String str, Pair<String, ? extends Object>... pairArr);

    /**
     * Emits this localisation again whenever its underlying strings change.
     */
    Flow<OGL10n> getUpdates();
}
