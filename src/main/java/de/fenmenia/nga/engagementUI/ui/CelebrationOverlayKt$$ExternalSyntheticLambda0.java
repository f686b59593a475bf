/*
 * Function0 that, when invoked, reports the captured GameResult to the captured scope object
 * through userPlayedGame and then returns Unit.
 */
package de.fenmenia.nga.engagementUI.ui;

import de.fenmenia.nga.engagementAPI.GameResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CelebrationOverlayKt$$ExternalSyntheticLambda0 implements Function0 {
    public final int $r8$classId;
    public final EngagementGameKt$EngagementGame$scope$1 f$0;
    public final GameResult f$1;

    public CelebrationOverlayKt$$ExternalSyntheticLambda0(EngagementGameKt$EngagementGame$scope$1 engagementGameKt$EngagementGame$scope$1, GameResult gameResult, int i) {
        this.$r8$classId = i;
        this.f$0 = engagementGameKt$EngagementGame$scope$1;
        this.f$1 = gameResult;
    }

    public final Object invoke() {
        // Both branches make the same call, so the value of $r8$classId does not change the
        // outcome.
        switch ($r8$classId) {
            case 0:
                this.f$0.userPlayedGame(this.f$1);
                break;
            default:
                this.f$0.userPlayedGame(this.f$1);
                break;
        }
        return Unit.INSTANCE;
    }
}
