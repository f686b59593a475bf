/*
 * Returns the first configuration if it is non-null, otherwise the second, so two nulls give null.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

class WishlistConfigFlowCombiner {
    public suspend operator fun invoke(first: FeatureConfiguration?, second: FeatureConfiguration?):
        FeatureConfiguration? {
        if (first == null) {
            return second
        }
        return first
    }
}
