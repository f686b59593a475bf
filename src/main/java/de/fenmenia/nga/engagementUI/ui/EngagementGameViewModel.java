/*
 * ViewModel holding the game repository, the game and app navigators, and a flow that says whether
 * the user may play a game.
 */
package de.fenmenia.nga.engagementUI.ui;

import androidx.lifecycle.ViewModel;

import com.ralnenix.ogkit.navigation.Navigator;

import de.fenmenia.nga.engagementAPI.GameManagerRepository;
import de.fenmenia.nga.engagementUI.GameNavigator;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class EngagementGameViewModel extends ViewModel {
    public final GameManagerRepository gameManagerRepository;
    public final GameNavigator gameNavigator;
    public final Navigator navigator;
    public final MutableStateFlow<Boolean> userIsAllowedToPlayGame;

    public EngagementGameViewModel(GameManagerRepository gameManagerRepository, GameNavigator gameNavigator, Navigator navigator) {
        this.gameManagerRepository = gameManagerRepository;
        this.gameNavigator = gameNavigator;
        this.navigator = navigator;
        // The flow starts at null rather than false, so readers must treat null as not yet known,
        // distinct from an explicit denial.
        this.userIsAllowedToPlayGame = StateFlowKt.MutableStateFlow(null);
    }
}
