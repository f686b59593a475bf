/*
 * Sends push opt-in tracking events to the Trinity repository once the system permission prompt
 * has finished. The caller reports whether the prompt was shown and what the grant result was, and
 * the view model turns those results into a layer view event and possibly a click event.
 */
package de.fenmenia.nga.push.ui;

import androidx.lifecycle.ViewModel;

import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository;
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.ClickPushOptInSystemEvent$Allow;
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.ClickPushOptInSystemEvent$Deny;
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.LayerViewPushOptInSystemEvent;

public final class FenmeniaAskForPushSystemPermissionDialogViewModel extends ViewModel {
    public final TrinityRepository trinityRepository;

    public FenmeniaAskForPushSystemPermissionDialogViewModel(TrinityRepository trinityRepository) {
        this.trinityRepository = trinityRepository;
    }

    /**
     * Tracks the system permission prompt: its layer view when it was shown, then the allow or deny click
     * when the grant state is known.
     */
    public void onPermissionResult(boolean didShowSystemDialog, boolean didOpenSystemSettings, Boolean didGrantPermission) {
        // If the prompt was never shown, nothing is tracked, not even the layer view.
        if (!didShowSystemDialog) {
            return;
        }
        trinityRepository.sendTrinityEvent(LayerViewPushOptInSystemEvent.INSTANCE);
        // A null grant result sends neither click, so only the layer view is recorded, and
        // Boolean.TRUE.equals avoids unboxing that null.
        if (Boolean.TRUE.equals(didGrantPermission)) {
            trinityRepository.sendTrinityEvent(ClickPushOptInSystemEvent$Allow.INSTANCE);
        } else if (Boolean.FALSE.equals(didGrantPermission)) {
            trinityRepository.sendTrinityEvent(ClickPushOptInSystemEvent$Deny.INSTANCE);
        }
    }
}
