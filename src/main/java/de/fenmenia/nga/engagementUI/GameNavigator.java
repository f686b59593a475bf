package de.fenmenia.nga.engagementUI;

import com.ralnenix.ogkit.navigation.Navigation;

public final class GameNavigator {

    public static Navigation.JetpackNavigation openCouponScreen() {
        GameRoute$CouponStore gameRoute$CouponStore = GameRoute$CouponStore.INSTANCE;
        // The 61 is passed through to JetpackNavigation unchanged.
        return new Navigation.JetpackNavigation("fenmenia://game/coupons", gameRoute$CouponStore, 61);
    }
}
