/*
 * Writes the reported adid into a Ref.ObjectRef, a mutable box whose element any code holding the
 * same box reads later; a null adid is stored as null.
 */
package de.fenmenia.nga.base.tracking;

import com.adjust.sdk.OnAdidReadListener;

import kotlin.jvm.internal.Ref;

// Stores adjust's id once it has been read
public final class AdjustConfigKt$$ExternalSyntheticLambda2 implements OnAdidReadListener {
    public final Ref.ObjectRef adidRef;

    public AdjustConfigKt$$ExternalSyntheticLambda2(Ref.ObjectRef adidRef) {
        this.adidRef = adidRef;
    }

    @Override // com.adjust.sdk.OnAdidReadListener
    public final void onAdidRead(String adid) {
        adidRef.element = adid;
    }
}
