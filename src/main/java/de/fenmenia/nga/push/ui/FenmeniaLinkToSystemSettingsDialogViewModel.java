/*
 * Records that the go-to-settings layer was shown, once for each view model instance.
 */
package de.fenmenia.nga.push.ui;

import androidx.lifecycle.ViewModel;

import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository;
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.pushoptin.LayerViewPushOptInGoToSettingsEvent;

public final class FenmeniaLinkToSystemSettingsDialogViewModel extends ViewModel {
    public final TrinityRepository trinityRepository;

    public FenmeniaLinkToSystemSettingsDialogViewModel(TrinityRepository trinityRepository) {
        this.trinityRepository = trinityRepository;
        // The event is sent from the constructor, so creating the view model counts as a view and
        // each new instance sends it again.
        trinityRepository.sendTrinityEvent(LayerViewPushOptInGoToSettingsEvent.INSTANCE);
    }
}
