package de.fenmenia.nga.engagementUI;

import com.ralnenix.ogkit.navigation.Navigation;

public final class GameNavigator {

    public Navigation.JetpackNavigation openCouponScreen() {
        GameRoute.CouponStore gameRoute$CouponStore = GameRoute.CouponStore.INSTANCE;
        // The route singleton is read into a local first. The result is the same as passing
        // GameRoute.CouponStore.INSTANCE directly, as the other methods do.
        return new Navigation.JetpackNavigation(null, "fenmenia://game/coupons", true, true, false, true, gameRoute$CouponStore);
    }

    public Navigation.JetpackNavigation openSlotMachineScreen() {
        return new Navigation.JetpackNavigation(null, "fenmenia://game/slotMachine", true, true, false, true, GameRoute.SlotMachine.INSTANCE);
    }

    public Navigation.JetpackNavigation openWheelOfFortuneScreen() {
        return new Navigation.JetpackNavigation(null, "fenmenia://game/wheelOfFortune", true, true, false, true, GameRoute.WheelOfFortune.INSTANCE);
    }

    public Navigation.JetpackNavigation openShakeYourDealScreen() {
        return new Navigation.JetpackNavigation(null, "fenmenia://game/shakeYourDeal", true, true, false, true, GameRoute.ShakeYourDealRoute.INSTANCE);
    }

    public Navigation.JetpackNavigation openCatchYourDealScreen() {
        return new Navigation.JetpackNavigation(null, "fenmenia://game/catchYourDeal", true, true, false, true, GameRoute.CatchYourDeal.INSTANCE);
    }

    public Navigation.JetpackNavigation openMemoryMatcherScreen() {
        return new Navigation.JetpackNavigation(null, "fenmenia://game/memoryMatch", true, true, false, true, GameRoute.MemoryMatch.INSTANCE);
    }
}
