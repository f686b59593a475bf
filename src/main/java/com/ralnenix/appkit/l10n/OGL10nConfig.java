/*
 * Fixed localisation settings: an en-US locale and an android platform suffix, compared and hashed
 * by locale alone.
 */
package com.ralnenix.appkit.l10n;

public final class OGL10nConfig {
    public final String locale = "en-US";
    /** Platform suffix for platform-specific keys ("key.android" is tried before "key"). */
    public final String os = "android";

    /**
     * Only locale is compared and os plays no part; hashCode follows the same rule, so configs
     * that are equal also hash alike.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OGL10nConfig) {
                OGL10nConfig other = (OGL10nConfig) obj;
                return this.locale.equals(other.locale);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.locale.hashCode() * 31;
    }

    public final String toString() {
        return "OGL10nConfig(project=null, locale=" + this.locale + ", firestore=null)";
    }
}
