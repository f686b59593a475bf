package de.fenmenia.nga.push.ui;

import androidx.lifecycle.ViewModel;

import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository;

public final class FenmeniaAskForPushSystemPermissionDialogViewModel extends ViewModel {
    public final TrinityRepository trinityRepository;

    /**
     * Only stores the repository. Unlike the settings dialog model, it sends no tracking event on
     * creation.
     */
    public FenmeniaAskForPushSystemPermissionDialogViewModel(TrinityRepository trinityRepository) {
        this.trinityRepository = trinityRepository;
    }
}
