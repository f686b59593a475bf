/*
 * Holds the arguments of one ProductCarousel call so Compose can run that call again later. The
 * constructor stores the position, the texts, the items, the click handler and the two flag words.
 * invoke replays the call with the Composer it is given and returns Unit.
 */
package de.fenmenia.nga.foryou.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductCarouselLambda implements Function2 {
    public final int $position;
    public final int $changed;
    public final Function1 $onItemClick;
    public final int $$default;
    public final String $actionLabel;
    public final List $items;
    public final String $subtitle;
    public final String $title;

    public ProductCarouselLambda(int position, String title, String subtitle, List items, String actionLabel, Function1 onItemClick, int changed, int defaults) {
        this.$position = position;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$items = items;
        this.$actionLabel = actionLabel;
        this.$onItemClick = onItemClick;
        this.$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the stored changed bits before they are passed on. $$default is
        // forwarded unchanged.
        int updateChangedFlags = Updater.updateChangedFlags(this.$changed | 1);
        BenefitTagsKt.ProductCarousel(this.$position, this.$title, this.$subtitle, this.$items, this.$actionLabel, this.$onItemClick, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
